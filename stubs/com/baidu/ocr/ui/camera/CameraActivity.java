// Stand-in for the Baidu OCR UI's camera screen (not served here; a camera is a device): it
// takes no picture and at once returns RESULT_OK with the extras it was given (outputFilePath,
// contentType, ...).
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No image is written to outputFilePath, so that file keeps whatever it held before.
        setResult(RESULT_OK, new Intent().putExtras(getIntent()));
        finish();
    }
}
