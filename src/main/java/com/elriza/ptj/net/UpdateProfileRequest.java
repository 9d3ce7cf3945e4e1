/*
 * Sends a merchant profile update built entirely from the nine values given to setParams,
 * including the phone number, rather than reading it from MApplication. On success it does not
 * parse the reply. It forwards the raw response string as HTTP_HANDLE_SUCCESS, so the caller must
 * read "status" and any message itself. A failure reported by the base request is forwarded
 * unchanged as HTTP_HANDLE_FAILE with its reason text.
 */
package com.elriza.ptj.net;

import android.os.Handler;
import android.os.Message;

import com.elriza.ptj.CommonData;
import com.elriza.ptj.IRequestAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UpdateProfileRequest extends JSONRequest implements
        IRequestAction {
    private Handler handler;

    public UpdateProfileRequest(Handler handler) {
        super(handler);
        this.handler = handler;
    }


    private String phone;
    private String name;
    private String description;
    private String contacts;
    private String contactInfo;
    private String address;
    private String fieldId;
    private String businessLicencePic;
    private String avatar;

    /**
     * Must be called before the request is sent. Any argument left null is still added to the list
     * as a null value.
     */
    public void setParams(String phone, String name, String description,
                          String contacts, String contactInfo, String address,
                          String fieldId, String businessLicencePic, String avatar) {
        this.phone = phone;
        this.name = name;
        this.description = description;
        this.contacts = contacts;
        this.contactInfo = contactInfo;
        this.address = address;
        this.fieldId = fieldId;
        this.businessLicencePic = businessLicencePic;
        this.avatar = avatar;
    }

    @Override
    public String getAction() {
        return UPDATEPROFILE;
    }

    @Override
    protected void onHttpSuccess(String str) {
        Message msg = new Message();
        msg.what = CommonData.HTTP_HANDLE_SUCCESS;
        // The whole body is passed through, so a reply with a failing status still arrives here as
        // a success message.
        msg.obj = str;
        handler.sendMessage(msg);
    }

    @Override
    protected void onHttpFailure(int errorCode, String why) {
        Message msg = new Message();
        msg.what = CommonData.HTTP_HANDLE_FAILE;
        msg.obj = why;
        handler.sendMessage(msg);
    }

    @Override
    protected List<NameValuePair> getParamList() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The phone number comes from the caller here, unlike the other requests, which read it
        // from MApplication.
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("name", name));
        params.add(new BasicNameValuePair("description", description));
        params.add(new BasicNameValuePair("contacts", contacts));
        params.add(new BasicNameValuePair("contactInfo", contactInfo));
        params.add(new BasicNameValuePair("address", address));
        params.add(new BasicNameValuePair("fieldId", fieldId));
        params.add(new BasicNameValuePair("businessLicencePic", businessLicencePic));
        params.add(new BasicNameValuePair("avatar", avatar));
        return params;
    }

}
