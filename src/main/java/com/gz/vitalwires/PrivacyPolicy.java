package com.gz.vitalwires;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.gz.vitalwires.utils.Utils;

/**
 * Static page that points to the online privacy policy.
 */
public class PrivacyPolicy extends PermissionGateActivity {


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utils.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.getInstance();
        setContentView(R.layout.privacy_policy);
        initToolBar(this,
                getString(R.string.menu_privacy)
                , null, 0,0);
        TextView textView = findViewById(R.id.tvLink);
        // No link movement method is set, so the anchor is styled text only. The click listener on
        // the whole TextView opens the page.
        textView.setText(Html.fromHtml("Please read our <a href=\"https://vendor.example/privacy-policy/\">Privacy Policy</a> for more details."));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog stays up while the browser opens. onResume hides it when the
                // user comes back.
                showProgressDialog();
                Uri uri = Uri.parse("https://vendor.example/privacy-policy/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        hideProgressDialog();
    }
}
