package com.gz.vitalwires;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Shows the "instruction" extra as HTML. An empty extra shows the no-instructions text, and with
 * no extras at all the view keeps its layout text.
 */
public class InstructionActivity extends PermissionGateActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
        initToolBar(this, getString(R.string.title_instruction), null, 0, 0);
        TextView tvInstruction = findViewById(R.id.tv_instruction);
        Bundle args = getIntent().getExtras();
        if (args != null) {
            String instructionText = args.getString("instruction");
            if (!TextUtils.isEmpty(instructionText)) {
                tvInstruction.setText(Html.fromHtml(instructionText));
            } else {
                tvInstruction.setText(R.string.no_instrunctions_available);
            }
        }
    }
}
