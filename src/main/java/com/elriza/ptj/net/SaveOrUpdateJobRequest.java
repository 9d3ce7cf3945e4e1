/*
 * Creates or edits a job posting by sending the values stored through setParams, plus the phone
 * number and merchant id read from MApplication at send time. The job id is sent only when it is
 * non-empty. Every other field is sent even when it is null. In the reply, a "status" of "0"
 * forwards the server's "msg" as HTTP_HANDLE_SUCCESS. Any other status forwards that "msg" as
 * HTTP_HANDLE_FAILE, so the caller sees the server's reason. A parse error sends a fixed failure
 * text instead.
 */
package com.elriza.ptj.net;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elriza.ptj.CommonData;
import com.elriza.ptj.IRequestAction;
import com.elriza.ptj.MApplication;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveOrUpdateJobRequest extends JSONRequest implements
        IRequestAction {
    private Handler handler;

    public SaveOrUpdateJobRequest(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    private String jobId;		//職位id
    private String title;		//工作标题
    private String regionId;	//城市id
    private String fieldId;		//行业id
    private String merchantId;	//商户id
    private String jobType;		//岗位类型
    private String needCount;	//招聘人数
    private String salary;		//薪资
    private String salaryUnit;	//薪资单位
    private String address;		//具体地址
    private String contacts;	//联系人
    private String contactInfo;	//联系方式（手机）
    private String longitude;	//经度
    private String latitude;	//纬度
    private String isAuction;	//是否竞价
    private String referPrice;	//参考竞价价格
    private String chargeType;	//结算方式
    private String beginTime;	//开始时间
    private String endTime;		//结束时间
    private String workTime;		//工作时间描述
    private String description;	//职位描述
    private String require;		//职位要求

    /**
     * Stores all 22 values as strings without checking them. Call it before the request is sent,
     * because getParamList reads these fields directly.
     */
    public void setParams(String jobId, String title, String regionId,
                          String fieldId, String merchantId, String jobType,
                          String needCount, String salary, String salaryUnit,
                          String address, String contacts, String contactInfo,
                          String longitude, String latitude, String isAuction,
                          String referPrice, String chargeType, String beginTime,
                          String endTime, String workTime, String description, String require) {
        this.jobId = jobId;
        this.title = title;
        this.regionId = regionId;
        this.fieldId = fieldId;
        this.merchantId = merchantId;
        this.jobType = jobType;
        this.needCount = needCount;
        this.salary = salary;
        this.salaryUnit = salaryUnit;
        this.address = address;
        this.contacts = contacts;
        this.contactInfo = contactInfo;
        this.longitude = longitude;
        this.latitude = latitude;
        this.isAuction = isAuction;
        this.referPrice = referPrice;
        this.chargeType = chargeType;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.workTime = workTime;
        this.description = description;
        this.require = require;
    }

    @Override
    public String getAction() {
        return SAVE_OR_UPDATE_JOB;
    }

    @Override
    protected void onHttpSuccess(String str) {
        try {
            JSONObject jsonObj = new JSONObject(str);
            // getString throws JSONException when "status" is absent, which the catch below turns
            // into a failure message.
            String state = jsonObj.getString("status");
            //0表示成功
            if ("0".equals(state)) {
                // If "msg" is absent, this branch sends nothing, so the handler receives no
                // message at all for that reply.
                if (jsonObj.has("msg")) {
                    Message msg = new Message();
                    msg.what = CommonData.HTTP_HANDLE_SUCCESS;
                    // toString accepts "msg" of any JSON type, such as a string, a number or an
                    // object, and forwards it as text.
                    msg.obj = jsonObj.get("msg").toString();
                    handler.sendMessage(msg);
                }
            }
            //其他表示失败
            else {
                // As with success, a failing status without "msg" produces no message to the
                // handler.
                if (jsonObj.has("msg")) {
                    // 返回错误信息
                    onHttpFailure(0, jsonObj.get("msg").toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onHttpFailure(0, "获取数据失败");
        }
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
        params.add(new BasicNameValuePair("phone", MApplication.getInstance().getMyPhone()));
        // TextUtils.isEmpty covers both null and "", so an empty job id leaves out the "jobId" key
        // entirely rather than sending it blank.
        if (!TextUtils.isEmpty(jobId))
            params.add(new BasicNameValuePair("jobId", jobId));
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("regionId", regionId));
        params.add(new BasicNameValuePair("fieldId", fieldId));
        // The merchant id sent comes from the application singleton when the request is built, not
        // from setParams.
        params.add(new BasicNameValuePair("merchantId", MApplication.getInstance().getMerchantId()));
        params.add(new BasicNameValuePair("jobType", jobType));
        params.add(new BasicNameValuePair("needCount", needCount));
        params.add(new BasicNameValuePair("salary", salary));
        params.add(new BasicNameValuePair("salaryUnit", salaryUnit));
        params.add(new BasicNameValuePair("address", address));
        params.add(new BasicNameValuePair("contacts", contacts));
        params.add(new BasicNameValuePair("contactInfo", contactInfo));
        params.add(new BasicNameValuePair("longitude", longitude));
        params.add(new BasicNameValuePair("latitude", latitude));
        params.add(new BasicNameValuePair("isAuction", isAuction));
        params.add(new BasicNameValuePair("referPrice", referPrice));
        params.add(new BasicNameValuePair("chargeType", chargeType));
        params.add(new BasicNameValuePair("beginTime", beginTime));
        params.add(new BasicNameValuePair("endTime", endTime));
        params.add(new BasicNameValuePair("workTime", workTime));
        params.add(new BasicNameValuePair("description", description));
        params.add(new BasicNameValuePair("require", require));
        return params;
    }

}
