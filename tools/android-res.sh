#!/usr/bin/env bash
# Android build step for a plain Maven build (no Gradle, no SDK). Called by Maven in
# generate-sources (see pom.xml). Steps:
#  1. unpack every AAR that Maven copied to <aar-files>/{main,test} into <aar-dir>/{main,test}/<name>/
#  2. put each AAR's classes.jar and libs/*.jar on the class path by extracting them into
#     target/classes (main AARs) or target/test-classes (test-only AARs, e.g. androidx.test:monitor),
#     and into <aar-dir>/classes-{main,test}, which Kotlin reads first
#  3. patch aapt2-era syntax in the AARs' res copies that aapt v1 rejects
#  4. link the app's res/ with every AAR's res/ with Debian's aapt (v1, -I framework-res.apk) into
#       - R.java for the app package (final ids) and R.txt
#       - resources.ap_ (resources.arsc + binary XML) that Robolectric loads
#  5. R.java for every AAR package from its R.txt + the app's ids (what AGP does at app build)
# Usage: android-res.sh <manifest> <app-res> <aar-files> <aar-dir> <classes> <test-classes> <gen-src> <out-dir>
set -euo pipefail
manifest=$1 appres=$2 aarfiles=$3 aardir=$4 classes=$5 testclasses=$6 gensrc=$7 outdir=$8
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }

# unzip if present, else the JDK's jar tool
extract() { # extract <zip> <dest-dir>
  mkdir -p "$2"
  if command -v unzip >/dev/null; then
    unzip -qo "$1" -d "$2" || [ $? -eq 1 ]   # 1 = warnings only
  else
    local z; z=$(cd "$(dirname "$1")" && pwd)/$(basename "$1")
    (cd "$2" && "${JAVA_HOME:+$JAVA_HOME/bin/}jar" xf "$z")
  fi
}

for scope in main test; do
  dest=$aardir/classes-$scope
  rm -rf "${aardir:?}/$scope" "$dest"; mkdir -p "$aardir/$scope" "$dest" "$classes" "$testclasses"
  for aar in "$aarfiles/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    # test/ holds every AAR of the test class path: keep only those that main/ lacks
    [ $scope = test ] && [ -e "$aarfiles/main/$(basename "$aar")" ] && continue
    d=$aardir/$scope/$(basename "$aar" .aar)
    extract "$aar" "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$dest"; done
  done
  # javac and the tests find them in target/(test-)classes; Kotlin gets this folder first in its
  # class path, since its class reader misses nested classes that sit in its own output folder
  if [ $scope = test ]; then cp -r "$dest/." "$testclasses/"; else cp -r "$dest/." "$classes/"; fi
done

# aapt v1 does not take some aapt2-era syntax found in AAR values: rewrite it in the copies
#  <id name="x"/>                      -> <item type="id" name="x"/>
#  <attr format=".." name="android:x"> -> <attr name="android:x">  (no re-definition of framework attrs)
find "$aardir/main" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
  -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
  -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g'
#  framework attributes newer than Debian's API-29 framework-res (android:lStar, API 31): drop them
find "$aardir/main" -path '*/res/*' -name '*.xml' -print0 | xargs -0 -r sed -i \
  -e '/<attr name="android:lStar"[^>]*\/>/d' -e '/<item name="android:lStar">/d' -e 's# android:lStar="[^"]*"##g'
#  forward references "@id/x" to ids declared later in the file -> "@+id/x"
find "$aardir/main" -path '*/res/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'

args=(-S "$appres")   # app res first: first -S wins, the libraries' res come in as overlays
declare -A rtxt       # package -> the R.txt files of the AARs with that package
extra=()              # packages of AARs with res/ but without R.txt: full R via --extra-packages
for d in "$aardir"/main/*/; do
  d=${d%/}
  hasres=; if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then hasres=1; args+=(-S "$d/res"); fi
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
  [ -n "$p" ] || continue
  if [ -s "$d/R.txt" ]; then rtxt[$p]+="$d/R.txt "           # symbols listed: trimmed R
  elif [ ! -e "$d/R.txt" ] && [ -n "$hasres" ]; then extra+=("$p"); fi  # no R.txt at all: full R
  # (an empty R.txt = the library has no symbols: no R class)
done

rm -rf "$gensrc"; mkdir -p "$gensrc" "$outdir"
# App R.java (final constants, like AGP's app R) + R.txt with every id + the resources APK.
"$AAPT" package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" "${args[@]}" \
  $( [ -d "$(dirname "$manifest")/assets" ] && echo -A "$(dirname "$manifest")/assets" ) \
  ${extra[0]:+--extra-packages "$(IFS=:; echo "${extra[*]}")"} \
  -J "$gensrc" --output-text-symbols "$outdir" \
  -F "$outdir/resources.ap_"

# R.java for each library package, like AGP does at app build: the symbols that the AAR's own
# R.txt lists, with the app's final ids from $outdir/R.txt. (aapt --extra-packages would do it
# too, but writes every symbol into every package: 38 x 2 MB of R.java, +15 s of javac.)
for p in "${!rtxt[@]}"; do
  f=$gensrc/${p//.//}/R.java; mkdir -p "$(dirname "$f")"
  # shellcheck disable=SC2086
  awk -v pkg="$p" '
    FNR == NR { k = $2 " " $3
                if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); val[k] = v } else val[k] = $4
                next }
    { k = $2 " " $3
      if (seen[k]++) next
      if (!(k in val)) { missing++; next }
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " val[k] ";\n" }
    END { print "/* generated from R.txt files by tools/android-res.sh */\npackage " pkg ";\n\npublic final class R {"
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
          print "}"
          if (missing) printf "warning: %s: %d symbols of its R.txt not in the app\n", pkg, missing > "/dev/stderr" }
  ' "$outdir/R.txt" ${rtxt[$p]} > "$f"
done
echo "aapt: $(( ${#args[@]} / 2 )) res dirs -> $outdir/resources.ap_; R.java for the app + $(( ${#rtxt[@]} + ${#extra[@]} )) library packages"
