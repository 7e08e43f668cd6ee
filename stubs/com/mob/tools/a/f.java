// Stand-in for MobSDK's obfuscated helper com.mob.tools.a.f (not served here), with only what
// the committed StringCall.java compiles against. Nothing calls it; it decodes nothing.
package com.mob.tools.a;

class f {

    abstract class a {

        a(Object... args) {
        }

        abstract Object b(Object[] list);

        Object a(Object value) {
            return value;
        }
    }

    static Object access$3000(f outer, String name, Object[] args) {
        return null;
    }
}
