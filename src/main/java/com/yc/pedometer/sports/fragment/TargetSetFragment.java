/*
 * Shows one saved target, chosen by the page number passed to newInstance: page 0 shows a distance
 * in kilometres or miles, page 1 a duration, and any other page a calorie value. The values are
 * read from SPUtil when the view is created. Tapping the modify text opens TargetEditActivity with
 * the page as its "type" extra. The setters let a holder update the shown value while the view
 * exists.
 */
package com.yc.pedometer.sports.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qd.beatxp.pedometer.sports.activity.TargetEditActivity;
import com.qd.beatxp.pedometer.sports.widget.DigitTextView;
import com.yc.pedometer.column.TempratureUtils;
import com.yc.pedometer.sports.device.Utils;
import com.yc.pedometer.utils.SPUtil;
import com.seltavan.beatxp.R;

/**
 * Summary:目标设置Fragment
 */
public class TargetSetFragment extends BaseFragment {

    /**
     * Bundle key for the page number; onCreate reads it back from the arguments, so the fragment
     * should be created through newInstance.
     */
    public static final String ARGS_PAGE = "args_page";
    @BindView(R.id.txtValue)
    DigitTextView txtValue;
    @BindView(R.id.txtUnit)
    TextView txtUnit;
    Unbinder unbinder;
    @BindView(R.id.txtModifyInfo)
    TextView txtModifyInfo;
    /**
     * True between onCreateView and onDestroyView; the setters check it so that updates are
     * skipped when no view is bound.
     */
    boolean isCreated;
    private int mPage = 0;

    public static TargetSetFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARGS_PAGE, page);
        TargetSetFragment fragment = new TargetSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARGS_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_target, container, false);
        unbinder = ButterKnife.bind(this, view);
        txtModifyInfo.setOnClickListener(view1 -> {
            Intent intent = new Intent(getContext(), TargetEditActivity.class);
            intent.putExtra("type", mPage);
            startActivity(intent);
        });
        isCreated = true;
        // On page 0 the stored distance target is converted with km2yl only when the miles setting
        // is on. It is then rounded by roundingToFloat with 2 as the first argument.
        if (mPage == 0) {
            if (SPUtil.getInstance().isKmType())
                txtUnit.setText(getString(R.string.Kilometer_CH));
            else
                txtUnit.setText(getString(R.string.mile));
            txtUnit.setVisibility(View.VISIBLE);
            float juliTarget = SPUtil.getInstance().getJuliTarget();
            if (!SPUtil.getInstance().isKmType())
                juliTarget = Utils.km2yl(juliTarget);
            float f = TempratureUtils.getInstance().roundingToFloat(2, juliTarget);
            txtValue.setText(f + "");
        } else if (mPage == 1) {
            // Page 1 shows the stored duration target formatted by secToDetailHMS, so the separate
            // unit label is hidden.
            txtUnit.setVisibility(View.GONE);
            txtValue.setText(Utils.secToDetailHMS(SPUtil.getInstance().getShichangTarget()));
        } else {
            txtUnit.setText(getString(R.string.calorie));
            txtUnit.setVisibility(View.VISIBLE);
            txtValue.setText(SPUtil.getInstance().getCaloTarget() + "");
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, and isCreated then drops to false, so later setter
        // calls are ignored instead of touching null fields.
        unbinder.unbind();
        isCreated = false;
    }

    public void setjuliValue(String value) {
        if (isCreated)
            txtValue.setText(value + "");
    }

    public void setTimeValue(String value) {
        if (isCreated)
            txtValue.setText(value);
    }

    public void setCaloValue(int value) {
        if (isCreated)
            txtValue.setText(value + "");
    }
}
