// Stand-in for the private cn.sgkj.comm toast helper (not served anywhere): each kind shows its
// text as a plain Toast in the application's context, on the main thread.
package cn.sgkj.comm.util;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    public static void showErrorToast(CharSequence text) {
        show(text);
    }

    public static void showSuccessToast(CharSequence text) {
        show(text);
    }

    public static void showWarnToast(CharSequence text) {
        show(text);
    }

    private static void show(CharSequence text) {
        Runnable toast = () -> Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
