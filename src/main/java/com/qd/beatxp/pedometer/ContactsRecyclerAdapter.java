/*
 * Binds the contact list for selection, with section headers and a cap on how many contacts can be
 * checked. Each row reads its ContactsInfo from the held list. Checkbox changes are written back
 * to those items, the whole list goes to the OnContactsListener, and the box is reset to the
 * stored state. isAllselect and isSelectedCount decide whether a check is allowed against
 * ContactsSelectActivity.MAX_CONTACTS, and showDialog reports the limit.
 */
package com.qd.beatxp.pedometer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qd.beatxp.pedometer.customview.CircleTextImage;
import com.qd.beatxp.pedometer.remind.ContactsUtils;
import com.yc.pedometer.info.ContactsInfo;
import com.yc.pedometer.listener.OnContactsListener;
import com.seltavan.beatxp.R;

import java.util.ArrayList;
import java.util.List;

public class ContactsRecyclerAdapter extends RecyclerView.Adapter<ContactsRecyclerAdapter.MyViewHolder> {

    private Context mContext;
    private List<ContactsInfo> list;
    private OnContactsListener mListener;
    final AlertDialog.Builder normalDialog;
    /**
     * True while no limit dialog opened from a checkbox click is showing; the click handler shows
     * one only when this is set, and closing that dialog sets it again.
     */
    private boolean dolog = true;
    public ContactsRecyclerAdapter(Context mContext, List<ContactsInfo> list) {
        this.mContext = mContext;
        this.list = list;
        normalDialog = new AlertDialog.Builder(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.contact_recycle_item,
                viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        String name = list.get(position).getName();
        String phone = list.get(position).getPhone();
        myViewHolder.tv_name.setText(name);
        myViewHolder.tv_phone.setText(phone);


        myViewHolder.iv_avatar.setText4CircleImage(name);

        // The first row always shows its header; later rows show it only when their getAlpha value
        // differs from the previous row's. For example, values A, A, B put headers on the first
        // and third rows.
        if (position == 0) {
            String str = ContactsUtils.getAlpha(list.get(position).getPinYin());
            myViewHolder.alpha_line.setVisibility(View.VISIBLE);
            myViewHolder.alpha.setVisibility(View.VISIBLE);

            myViewHolder.alpha.setText(str);
        } else if (position >= 1) {
            String alpha = ContactsUtils.getAlpha(list.get(position - 1).getPinYin());
            String s = ContactsUtils.getAlpha(list.get(position).getPinYin());


            if (!alpha.equals(s)) {
                myViewHolder.alpha_line.setVisibility(View.VISIBLE);
                myViewHolder.alpha.setVisibility(View.VISIBLE);
                myViewHolder.alpha.setText(s);
            } else {
                myViewHolder.alpha_line.setVisibility(View.GONE);
                myViewHolder.alpha.setVisibility(View.GONE);
            }

            // The divider under a row is hidden when the next row starts a new group, so groups
            // end without a line; the last row is skipped since it has no next item.
            if (position < list.size()-1) {
                String s1 = ContactsUtils.getAlpha(list.get(position + 1).getPinYin());
                if (!s1.equals(s)) {
                    myViewHolder.item_line.setVisibility(View.GONE);
                } else {
                    myViewHolder.item_line.setVisibility(View.VISIBLE);
                }
            }

        }

        myViewHolder.mCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click on a row at or past MAX_CONTACTS, while all rows under that index are
                // checked, shows the limit dialog at most once until that dialog is closed.
                if(isAllselect() &&  position >= ContactsSelectActivity.MAX_CONTACTS){
                    if(dolog){
                        showDialog();
                        dolog = false;
                    }
                }

            }
        });

        myViewHolder.mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean b) {
                // When every row under MAX_CONTACTS is checked, only those rows can change; below
                // the limit any change is stored; at or over it only unchecking is stored, and a
                // new check shows the limit dialog. E.g. with MAX_CONTACTS = 3 and rows 0 and 2
                // checked, checking row 7 is stored because 2 < 3.
                if(isAllselect()){
                    if (position < ContactsSelectActivity.MAX_CONTACTS) {
                        list.get(position).setChecked(b);
                    }
                }else if(isSelectedCount() < ContactsSelectActivity.MAX_CONTACTS){
                    list.get(position).setChecked(b);
                }else{
                    if(!b){
                        list.get(position).setChecked(false);
                    }else if(!list.get(position).isChecked()){
                        showDialog();
                        dolog = false;
                    }
                }
                if (mListener != null) {
                    mListener.onContactSelectListener(list);
                }
                // Puts the box back to the stored state, undoing a refused check; when they
                // differ, setChecked re-enters this listener with the stored value, which leaves
                // the item unchanged.
                myViewHolder.mCheckbox.setChecked(list.get(position).isChecked);
            }
        });
        // Runs after the listener is attached, so a recycled box whose old state differs fires it
        // once for this row and notifies mListener.
        myViewHolder.mCheckbox.setChecked(list.get(position).isChecked);

    }

    private void showDialog() {
        // show() comes before setContentView, so the window already exists and shows the custom
        // layout rather than the default alert content.
        final AlertDialog mDialog = new AlertDialog.Builder(mContext).create();
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.had_found_phone_dialog_layout);
        TextView coontent = window.findViewById(R.id.coontent);
        TextView btn_yes = window.findViewById(R.id.btn_yes);
        coontent.setText(mContext.getString(R.string.reach_the_ceiling));
        // dismiss does not trigger this cancel listener, so the yes button resets dolog itself;
        // either way a later click can show the dialog again.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dolog = true;
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                dolog = true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public View myView;
        public TextView tv_name;
        public CheckBox mCheckbox;
        public TextView tv_phone;
        public View alpha_line;
        public View item_line;
        public TextView alpha;
        public CircleTextImage iv_avatar;


        public MyViewHolder(View view) {
            super(view);
            myView = view;
            iv_avatar = view.findViewById(R.id.iv_avatar);
            tv_name = view.findViewById(R.id.tv_name);
            item_line = view.findViewById(R.id.item_line);
            alpha_line = view.findViewById(R.id.alpha_line);
            alpha = view.findViewById(R.id.alpha);
            tv_phone = view.findViewById(R.id.tv_phone);
            mCheckbox = view.findViewById(R.id.mCheckbox);
        }
    }

    /**
     * Swaps in a new ArrayList filled from mDatas and redraws every row; the items are shared with
     * mDatas but the list itself is not.
     */
    public void notifyData(List<ContactsInfo> mDatas) {
        if (list != null) {
            list = new ArrayList<>();
        }
        list.addAll(mDatas);
        notifyDataSetChanged();
    }

    /**
     * True when every item below index MAX_CONTACTS is checked, ignoring later items. E.g. with
     * MAX_CONTACTS = 3, rows 0–2 checked and row 5 unchecked gives true; an empty list also gives
     * true.
     */
    private boolean isAllselect(){
        int size = list.size();
        boolean b = true;
        for(int i=0;i<size;i++){
            if(!list.get(i).isChecked()){
                if(i < ContactsSelectActivity.MAX_CONTACTS){
                    b = false;
                }
            }
        }
        return b;
    }

    /**
     * Counts every checked item, including those at or past MAX_CONTACTS.
     */
    private int isSelectedCount() {
        int size = list.size();
        int count = 0;
        for (int i = 0; i < size; i++) {
            if (list.get(i).isChecked()) {
                count++;
            }
        }
        return count;
    }


    public void setOnContactSelectListener(OnContactsListener mContactsListener) {
        this.mListener = mContactsListener;
    }


}
