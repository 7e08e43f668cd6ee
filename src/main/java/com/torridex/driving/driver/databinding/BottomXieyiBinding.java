/*
 * Wraps the bottom_xieyi layout: a RelativeLayout root holding a LinearLayout, a WebView and two
 * TextViews. inflate builds the tree and hands it to bind. bind looks up the four ids in order and
 * throws a NullPointerException on the first one that is absent; otherwise it returns a binding
 * whose final fields point into that tree.
 */
package com.torridex.driving.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torridex.driving.driver.R;

public final class BottomXieyiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layBottom;

  /**
   * Typed WebView despite its tv prefix. bind assigns the tv_content lookup to this type, so the
   * element with that id in this layout must be a WebView or a subclass.
   */
  @NonNull
  public final WebView tvContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTip;

  private BottomXieyiBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout layBottom,
      @NonNull WebView tvContent, @NonNull TextView tvCount, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.layBottom = layBottom;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomXieyiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomXieyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned directly. Passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_xieyi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomXieyiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.lay_bottom;
      LinearLayout layBottom = rootView.findViewById(id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // Other layouts in this package also use the id name tv_content, with TextView fields. The
      // lookup only searches rootView's own tree, so only this layout's element is found.
      WebView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Only reached when all four lookups have returned non-null views. The cast to
      // RelativeLayout throws a ClassCastException if the layout's top element is of another
      // class.
      return new BottomXieyiBinding((RelativeLayout) rootView, layBottom, tvContent, tvCount,
          tvTip);
    }
    // id still holds the id whose lookup returned null. getResourceName turns it into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
