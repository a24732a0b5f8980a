/*
 * Collects a feedback text and a problem type and posts them to the feedback service. The type
 * label starts as a default string and is replaced by the text chosen in ProblemDialog. Submitting
 * a blank text does nothing. Otherwise a JSON body is built and sent asynchronously. The screen
 * closes only when the reply's retcode is "1000"; any other code or an error shows a busy toast.
 */
package com.qd.beatxp.pedometer.feedback;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.qd.beatxp.pedometer.BaseDrawsActivity;
import com.yc.dizo.bean.FeedBase;
import com.yc.dizo.http.AppError;
import com.yc.dizo.http.CBImpl;
import com.yc.dizo.http.Service;
import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Feedback screen (opened for a logged-in user with network): the problem type is picked in
 * ProblemDialog, and the text is posted with the login email as request "feedBack" through
 * feed_Back; retcode "1000" is success.
 */
public class FeedbackContentActivityNew extends BaseDrawsActivity implements View.OnClickListener {
    private TextView tv_problem_type;
    private EditText et_feedback_content;
    private ProblemDialog.Builder problemBuilder;
    /**
     * Index last chosen in ProblemDialog, passed to create each time the dialog opens; it is 0
     * before any pick.
     */
    private int typeIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_content_new);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(this);
        tv_problem_type = findViewById(R.id.tv_problem_type);
        tv_problem_type.setOnClickListener(this);
        tv_problem_type.setText(getString(R.string.fb_title_2));
        et_feedback_content = findViewById(R.id.et_feedback_content);
        findViewById(R.id.bt_feedback_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_problem_type:
                showProblemDialog();
                break;
            case R.id.bt_feedback_submit:
                // The text is trimmed, so input of only spaces counts as empty and is not sent.
                String content = et_feedback_content.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    // The type sent is the label's text, not typeIndex, so the default title is
                    // sent if no type was picked.
                    sendFeedback(tv_problem_type.getText().toString(), content);
                }
                break;
        }
    }

    private void showProblemDialog() {
        // A new builder is made on each opening and kept in the field so the type callback can
        // read its types text.
        problemBuilder = new ProblemDialog.Builder(this);
        problemBuilder.setTypeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                typeIndex = which;
                tv_problem_type.setText(problemBuilder.types);
                dialog.dismiss();
            }
        });
        problemBuilder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        problemBuilder.create(typeIndex).show();
    }

    private void sendFeedback(String type, String content) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("mail", SPUtil.getInstance().getLoginEmailAddress());
        data.put("type", type);
        data.put("content", content);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("request", "feedBack");
        body.put("data", data);
        // LinkedHashMap keeps insertion order, so the JSON reads
        // {"request":"feedBack","data":{"mail":...,"type":...,"content":...}}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body));
        Service.getApiFeedManager("JSON").feed_Back(requestBody).enqueue(new CBImpl<FeedBase>() {
            @Override
            protected void success(FeedBase bean) {
                // The constant comes first, so a null retcode counts as failure instead of
                // throwing.
                if ("1000".equals(bean.getRetcode())) {
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.server_is_busy, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void error(AppError error) {
                // The base error handling runs before the toast.
                super.error(error);
                Toast.makeText(getApplicationContext(), R.string.server_is_busy, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
