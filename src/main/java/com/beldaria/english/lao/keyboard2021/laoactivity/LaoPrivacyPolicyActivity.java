/*
 * Shows a privacy text loaded from the html.txt asset and rendered as HTML in a TextView; the
 * gotIt button and the back key both just finish the screen.
 */
package com.beldaria.english.lao.keyboard2021.laoactivity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.beldaria.english.lao.keyboard2021.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class LaoPrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy);
        findViewById(R.id.gotIt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView textView=findViewById(R.id.textView);
        try {
            // On an IOException the stack trace is printed and the TextView keeps whatever text
            // the layout gave it.
            String htmlTxt= readFromAssets(this,"html.txt");
            textView.setText(Html.fromHtml(htmlTxt));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Decodes the asset as UTF-16 and joins its lines with the line terminators dropped, so "a"
     * and "b" on two lines become "ab"; breaks must come from the HTML markup itself. Open and
     * read failures propagate to the caller as IOException.
     */
    public static String readFromAssets(Context context, String filename)
            throws IOException {

        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(filename),
                Charset.forName("UTF-16")));

        // read line by line until end of file
        StringBuilder sb = new StringBuilder();
        String mLine = reader.readLine();
        while (mLine != null) {
            sb.append(mLine); // process line
            mLine = reader.readLine();
        }
        reader.close();
        return  sb.toString();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
