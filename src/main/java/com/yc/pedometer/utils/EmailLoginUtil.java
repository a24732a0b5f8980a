package com.yc.pedometer.utils;

import android.util.Log;

import com.yc.dizo.bean.ObjBaseBean;
import com.yc.dizo.http.ApiManager;
import com.yc.dizo.http.Service;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Email code login of the login screen over the account API's verifLogin: an empty code asks for
 * a code to be mailed, a code logs in. Blocking; run it off the main thread.
 */
public class EmailLoginUtil {

    /** Asks the server to mail a login code to the address. */
    public boolean GetCaptcha(String email) {
        // The empty code is what makes the server mail a code instead of logging in. A flag of 1
        // is the only success.
        ObjBaseBean bean = execute(Service.getZongBuApiManager("POST").verifLogin(ApiManager.getMapData(email, "")));
        return bean != null && bean.getFlag() == 1;
    }

    /**
     * Logs in with the mailed code. On success the address becomes the open id, and the user
     * counts as changed when it differs from the one logged in before.
     */
    public boolean verifyTheCaptcha(String email, String captcha) {
        ObjBaseBean bean = execute(Service.getZongBuApiManager("POST").verifLogin(ApiManager.getMapData(email, captcha)));
        if (bean == null || bean.getFlag() != 1) {
            return false;
        }
        String oldOpenId = SPUtil.getInstance().getOpenID();
        SPUtil.getInstance().setOpenID(email);
        // Compared with the open id stored before the new one is written. With nothing stored
        // before (empty), a login counts as a change.
        SPUtil.getInstance().setUserIsChange(!email.equals(oldOpenId));
        return true;
    }

    private ObjBaseBean execute(Call<ObjBaseBean> call) {
        try {
            Response<ObjBaseBean> response = call.execute();
            // A non-2xx answer, an empty body and a failed call all give null, which both callers
            // treat as failure.
            return response.isSuccessful() ? response.body() : null;
        } catch (IOException e) {
            Log.i("EmailLoginUtil", String.valueOf(e));
            return null;
        }
    }
}
