/*
 * Creates a text item for the frame editor without passing any result back. The click handler
 * writes straight into two static fields of PVMZNEWS_SetFrameActivity, the main layout and
 * selectedText, so main must already exist when Done is pressed.
 */
package com.briledor.newphotovideomaker.NewsPhotoFrame;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.photovideo.newsvideomaker.breakingnewsphotoeditor.R;

/**
 * The user types a text; Done puts it on the frame (PVMZNEWS_SetFrameActivity.main) as the
 * selected text, in the middle, and returns.
 */
public class PVMZNEWS_SetTextActivity extends AppCompatActivity {
    public EditText editText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_text);
        editText = findViewById(R.id.edit_text);

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses main's context, since the view joins the frame layout and stays there after
                // this activity finishes.
                CustomTextView textView = new CustomTextView(PVMZNEWS_SetFrameActivity.main.getContext());
                textView.setText(editText.getText().toString());
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // WRAP_CONTENT plus CENTER_IN_PARENT puts each new text at the centre of main,
                // added after and so drawn over earlier children.
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                PVMZNEWS_SetFrameActivity.main.addView(textView, lp);

                // Only one text shows the edit border at a time.
                if (PVMZNEWS_SetFrameActivity.selectedText != null) {
                    PVMZNEWS_SetFrameActivity.selectedText.setInEdit(false);
                }
                // The old selection is switched off before selectedText is overwritten; after this
                // line the reference to the previous text would be gone.
                PVMZNEWS_SetFrameActivity.selectedText = textView;
                textView.setInEdit(true);
                finish();
            }
        });
    }
}
