/*
 * Shows one meeting notice, fetched by the id passed in the "newsId" extra together with the
 * stored login token. onCreate starts the detail request and then sets the title, the back button
 * and the extras while the request is in flight. onSuccess fills the text views, shows one of
 * three level badges and decides whether the repost button is visible. onFinished attaches the
 * repost action, which reads the id from the fetched info. The back button sends another request
 * to the detail endpoint and closes the screen without waiting for the reply.
 */
package com.rendavio.nmbd.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.BaseInfo;
import com.rendavio.nmbd.bean.GetMeetingDetailInfo;
import com.rendavio.nmbd.bean.GetMeetingDetailResponse;
import com.rendavio.nmbd.bean.GetNewsDailyInfo;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class MeetingDetailActivity extends AppCompatActivity {

    private Intent getIntent;
    private String newsId;
    private String url;
    private String newsContent;

    private static List<GetNewsDailyInfo> data;

    /**
     * Starts as an empty object rather than null. onSuccess replaces it with the response rows,
     * and the repost click reads its id from them.
     */
    private GetMeetingDetailInfo newsDailylist;

    @BindView( R.id.btn_back )
    ImageView btn_back;
    @BindView( R.id.show_title )
    TextView show_title;
    @BindView( R.id.meeting_title_tv )
    TextView meeting_title_tv;
    @BindView( R.id.recipient_num )
    TextView recipient_num;
    @BindView( R.id.receiver )
    TextView receiver;
    @BindView( R.id.create_user_name )
    TextView create_user_name;
    @BindView( R.id.time_tv )
    TextView time_tv;
    @BindView( R.id.level_tv )
    TextView level_tv;
    @BindView( R.id.level1_tv )
    TextView level1_tv;
    @BindView( R.id.level2_tv )
    TextView level2_tv;
    @BindView( R.id.meeting_detail_tv )
    TextView meeting_detail_tv;
    @BindView( R.id.success_num )
    TextView success_num;
    @BindView( R.id.receiver_success )
    TextView receiver_success;
    @BindView( R.id.fail_num )
    TextView fail_num;
    @BindView( R.id.receiver_fail )
    TextView receiver_fail;
    @BindView( R.id.up_tv )
    Button upTv;
    @BindView( R.id.meeting_unit_tv )
    TextView meetingUnitTv;

    private int viewCount;
    private String id;
    private Dialog loading;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.meeting_detail );
        ButterKnife.bind( this );
        App.getInstance().addActivity_( this );

        // id is the value sent with the detail request. The same extra is copied into newsId
        // further down, but only when a "url" extra is present.
        id = getIntent().getStringExtra( "newsId" );
        newsDailylist = new GetMeetingDetailInfo();

        final HashMap<String, String> datas1 = new HashMap<>();
        datas1.put( "id", id );
        datas1.put( "token", loginInfoUtils.getToken() );

        // The callbacks write to the bound views directly, so ButterKnife.bind above must already
        // have run.
        QNHttp.post( "https://party.example:91/zhdj-api/appMeetingNotice/queryDetail", datas1, new CommonCallBack<GetMeetingDetailResponse>() {
            @Override
            public void onSuccess( GetMeetingDetailResponse response ) {
                if( response.isSuccess() ){
                    //获取会议的详细内容
                    newsDailylist = response.getRows();
                    newsContent = newsDailylist.getContent();

                    meeting_title_tv.setText( newsDailylist.getTitle() + "" );
                    time_tv.setText( newsDailylist.getCreateTimeStr() + "" );
                    create_user_name.setText( newsDailylist.getCreateUserName() + "" );
                    meeting_detail_tv.setText( newsDailylist.getContent() + "" );
                    // Appending "" hands setText a string. If a count getter returns an int,
                    // passing it directly would select the setText overload that treats it as a
                    // resource id. For a null text value, the result is the text "null".
                    recipient_num.setText( newsDailylist.getRecipientCount() + "" );
                    // Each recipient list is shown without its last character. For the full list an
                    // empty string makes substring(0, -1) throw; a null list throws as well.
                    receiver.setText( newsDailylist.getRecipient().substring( 0, newsDailylist.getRecipient().length() - 1 ) + "" );
                    success_num.setText( newsDailylist.getRecipientHadReadCount() + "" );
                    // The read and unread lists check isEmpty first, so an empty value shows as
                    // blank. A non-empty value loses its last character, for example "abc" becomes
                    // "ab".
                    receiver_success.setText( newsDailylist.getRecipientHadRead().isEmpty() ? "" : newsDailylist.getRecipientHadRead().substring( 0, newsDailylist.getRecipientHadRead().length() - 1 ) + "" );
                    fail_num.setText( newsDailylist.getRecipientWaitReadCount() + "" );
                    receiver_fail.setText( newsDailylist.getRecipientWaitRead().isEmpty() ? "" : newsDailylist.getRecipientWaitRead().substring( 0, newsDailylist.getRecipientWaitRead().length() - 1 ) + "" );
                    // The unit line is shown only for a non-empty target unit; otherwise it keeps
                    // the visibility the layout gave it.
                    if( !newsDailylist.getTargetUnit().isEmpty() ){
                        meetingUnitTv.setVisibility( View.VISIBLE );
                        meetingUnitTv.setText( "目标单位：" + newsDailylist.getTargetUnit() );
                    }
                    // The repost button appears only for the notice's creator, matched by the
                    // stored login name, and only while the unread count is not "0". The test
                    // reads back the text just written to fail_num, so it compares the count's
                    // string form.
                    if( loginInfoUtils.getName().equals( newsDailylist.getCreateUserName() ) ){
                        if( fail_num.getText().toString().equals( "0" ) ){
                            upTv.setVisibility( View.GONE );
                        }else{
                            upTv.setVisibility( View.VISIBLE );
                        }
                    }else{
                        upTv.setVisibility( View.GONE );
                    }
                    // The level string picks one badge: "一般" uses level_tv, "重要" uses level1_tv,
                    // and any other value uses level2_tv. The other two badges are hidden each
                    // time. A null level throws at this equals call.
                    if( newsDailylist.getLevelStr().equals( "一般" ) ){
                        level_tv.setText( newsDailylist.getLevelStr() + "" );
                        level_tv.setVisibility( View.VISIBLE );
                        level1_tv.setVisibility( View.GONE );
                        level2_tv.setVisibility( View.GONE );
                    }else if( newsDailylist.getLevelStr().equals( "重要" ) ){
                        level1_tv.setText( newsDailylist.getLevelStr() + "" );
                        level_tv.setVisibility( View.GONE );
                        level1_tv.setVisibility( View.VISIBLE );
                        level2_tv.setVisibility( View.GONE );
                    }else{
                        level2_tv.setText( newsDailylist.getLevelStr() + "" );
                        level_tv.setVisibility( View.GONE );
                        level1_tv.setVisibility( View.GONE );
                        level2_tv.setVisibility( View.VISIBLE );
                    }

                }else{
                    //数据请求出错
                    LogUtils.e( response.getMsg() );
                }

            }

            @Override
            public void onError( Exception ex ) {
                LogUtils.e( ex.toString() );
                ToastUtil.showToast( "加载失败" );
                // Hiding the button on error means the listener attached in onFinished cannot be
                // pressed after a failed load.
                upTv.setVisibility( View.GONE );
            }

            @Override
            public void onFinished() {
                // The listener is attached only once the request ends. Whether it can be pressed
                // depends on the visibility set in onSuccess or onError.
                upTv.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        final HashMap<String, String> datas = new HashMap<>();
                        datas.put( "token", loginInfoUtils.getToken() );
                        // The id sent comes from the fetched rows, not from the intent extra.
                        datas.put( "id", newsDailylist.getId() );
                        QNHttp.post( "https://party.example:91/zhdj-api/appMeetingNotice/repost", datas, new CommonCallBack<BaseInfo>() {
                            @Override
                            public void onSuccess( BaseInfo entity ) {
                                if( entity.isSuccess() ){
                                    ToastUtil.showToast( "发布成功" );
                                    // The screen closes only when the server reports success. A
                                    // failure is only logged, and the screen stays open.
                                    MeetingDetailActivity.this.finish();
                                }else{
                                    LogUtils.e( entity.getMsg() );
                                }
                            }

                            @Override
                            public void onError( Exception ex ) {
                                LogUtils.e( ex.toString() );
                            }
                        } );
                    }
                } );
            }
        } );

        show_title.setText( "会议详情" );

        btn_back.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                //返回按钮点击事件
                HashMap<String, String> datas = new HashMap<>();
                datas.put( "categoryId", loginInfoUtils.getCategory2() );
                // newsId holds the intent's "newsId" only when a "url" extra was present;
                // otherwise it is null here.
                datas.put( "newsId", newsId );
                datas.put( "courseId", loginInfoUtils.getCategory() );
                datas.put( "token", loginInfoUtils.getToken() );
                datas.put( "rows", "+10" );
                datas.put( "id", id );
                QNHttp.post( "https://party.example:91/zhdj-api/appMeetingNotice/queryDetail", datas, new CommonCallBack<BaseInfo>() {
                    @Override
                    public void onSuccess( BaseInfo entity ) {
                        // Any reply whose total is not "1" only has its message logged.
                        if( !( "1" ).equals( entity.getTotal() ) ){
                            LogUtils.e( entity.getMsg() );
                        }
                    }

                    @Override
                    public void onError( Exception ex ) {
                        LogUtils.e( ex.toString() );
                    }
                } );

                // finish is called as soon as post returns, without waiting for the reply above.
                MeetingDetailActivity.this.finish();
            }
        } );

        if( getIntent().hasExtra( "url" ) ){
            newsId = getIntent().getStringExtra( "newsId" );
            url = getIntent().getStringExtra( "url" );
        }

        // A non-empty "title" extra replaces the fixed title set earlier. A missing, null or empty
        // title keeps the fixed one.
        if( getIntent().hasExtra( "title" ) ){
            String title = getIntent().getStringExtra( "title" );
            if( !TextUtils.isEmpty( title ) ){
                show_title.setText( title );
            }
        }
    }

    /**
     * Starts this screen with the "title" and "newsId" extras that onCreate reads. context should
     * be an Activity: from a non-activity context, Android requires FLAG_ACTIVITY_NEW_TASK for
     * startActivity.
     */
    public static void showMeetingDetail( Context context, String title, String newsId ) {
        Intent intent = new Intent( context, MeetingDetailActivity.class );
        intent.putExtra( "title", title );
        intent.putExtra( "newsId", newsId );
        context.startActivity( intent );
    }
}
