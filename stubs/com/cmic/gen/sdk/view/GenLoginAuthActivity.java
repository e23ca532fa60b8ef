// Stand-in for the China Mobile one-tap login SDK (com.cmic.gen.sdk), which no registry serves:
// its auth page. It shows the app's content view with the number, the login button (id 17476)
// and the privacy line with its checkbox (id 34952) as GenAuthThemeConfig sets them; a tap on the
// login button with the box ticked answers the loginAuth listener, else shows the check tip.
package com.cmic.gen.sdk.view;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cmic.gen.sdk.auth.GenAuthnHelper;

public class GenLoginAuthActivity extends Activity {
    private static final String OPERATOR_TERMS = "《中国移动认证服务条款》";
    private GenAuthThemeConfig config;
    private boolean shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        config = GenAuthnHelper.getInstance(this).getAuthThemeConfig();
        if (config.themeId > 0) {
            setTheme(config.themeId);
        }
        super.onCreate(savedInstanceState);
        RelativeLayout root = new RelativeLayout(this);
        if (config.contentView != null) {
            if (config.contentView.getParent() != null) {
                ((ViewGroup) config.contentView.getParent()).removeView(config.contentView);
            }
            root.addView(config.contentView, new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        }
        TextView number = new TextView(this);
        number.setText(GenAuthnHelper.getInstance(this).securityPhone());
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.numberSize);
        number.setTextColor(config.numberColor);
        root.addView(number, below(config.numFieldOffsetY));

        CheckBox check = new CheckBox(this);
        check.setId(34952);
        check.setChecked(config.privacyState);
        Button login = new Button(this);
        login.setId(17476);
        login.setText(config.logBtnText);
        login.setTextColor(config.logBtnTextColor);
        login.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.logBtnTextSize);
        login.setOnClickListener(v -> {
            if (check.isChecked()) {
                GenAuthnHelper.getInstance(this).onLoginClicked();
            } else if (!TextUtils.isEmpty(config.checkTipText)) {
                Toast.makeText(this, config.checkTipText, Toast.LENGTH_SHORT).show();
            }
        });
        root.addView(login, below(config.logBtnOffsetY));

        RelativeLayout privacyRow = new RelativeLayout(this);
        privacyRow.addView(check, new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        TextView privacy = new TextView(this);
        privacy.setText(privacyLine());
        privacy.setTextColor(config.clauseBaseColor);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        textParams.addRule(RelativeLayout.RIGHT_OF, check.getId());
        privacyRow.addView(privacy, textParams);
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        rowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rowParams.bottomMargin = dp(config.privacyOffsetYBottom);
        root.addView(privacyRow, rowParams);
        setContentView(root);

        if (config.windowWidth > 0 && config.windowHeight > 0) {
            WindowManager.LayoutParams window = getWindow().getAttributes();
            window.width = dp(config.windowWidth);
            window.height = dp(config.windowHeight);
            window.x = dp(config.windowOffsetX);
            window.y = dp(config.windowOffsetY);
            window.gravity = config.windowBottom == 1 ? Gravity.BOTTOM : Gravity.CENTER;
            getWindow().setAttributes(window);
        }
        if (config.animIn != null) {
            overridePendingTransition(getResources().getIdentifier(config.animIn, "anim", getPackageName()),
                    getResources().getIdentifier(config.animOut, "anim", getPackageName()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!shown) {
            shown = true;
            GenAuthnHelper.getInstance(this).onPageShown(this);
        }
    }

    @Override
    public void onBackPressed() {
        if (config.backPressedListener != null) {
            config.backPressedListener.onBackPressed();
        }
        super.onBackPressed();
    }

    /** The privacy line with the operator's terms in place and every clause in the clause colour. */
    private CharSequence privacyLine() {
        String text = config.privacy[0].replace("$$运营商条款$$", OPERATOR_TERMS);
        SpannableString line = new SpannableString(text);
        String[] clauses = {OPERATOR_TERMS, config.privacy[1], config.privacy[3], config.privacy[5], config.privacy[7]};
        for (String clause : clauses) {
            int start = TextUtils.isEmpty(clause) ? -1 : text.indexOf(clause);
            if (start >= 0) {
                // Clauses are only coloured in this stub, and their urls are never read, so a tap
                // on a clause opens nothing; the real SDK opens the clause's url when its name is
                // tapped.
                line.setSpan(new ForegroundColorSpan(config.clauseColor), start, start + clause.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return line;
    }

    private RelativeLayout.LayoutParams below(int topDp) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = dp(topDp);
        return params;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
