/*
 * Fetches one statistics record using the stored login token and draws it as two ring pie charts.
 * The success callback stores the returned rows in a field, and onFinished builds both charts only
 * if that field is set. An error or an unsuccessful response therefore shows a toast and leaves
 * both charts empty. One chart splits the young, middle and old counts and also writes their
 * display strings into three text views. The other chart splits the woman and man counts.
 */
package com.rendavio.nmbd.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.bean.MapReportInfo;
import com.rendavio.nmbd.bean.MapReportResponse;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class MapReportActivity extends BaseActivity{


    @BindView(R.id.zhdj_dairy)
    PieChartView zhdjDairy;
    @BindView(R.id.qjhm_dairy)
    PieChartView qjhmDairy;
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();
    /**
     * Stays null until a successful response supplies its rows; onFinished checks it before
     * drawing anything.
     */
    private MapReportInfo mapReportInfo;
    @BindView(R.id.young)
    TextView young;
    @BindView(R.id.middle)
    TextView middle;
    @BindView(R.id.old)
    TextView old;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_map_report );
        // Binding has to follow setContentView, because it looks up the chart and text views that
        // initData's callbacks later fill.
        ButterKnife.bind( this );

        setTitle( "党员结构分析" );
        initData();
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put( "token",loginInfoUtils.getToken() );
        QNHttp.post( "https://party.example:91/zhdj-api/statistics/queryForUser", params, new CommonCallBack<MapReportResponse>() {
            @Override
            public void onSuccess( MapReportResponse mapReportResponse ) {
                if( mapReportResponse.isSuccess() ){
                    mapReportInfo = mapReportResponse.getRows();
                }else{
                    ToastUtil.showToast( mapReportResponse.getMessage() );
                }
            }

            @Override
            public void onError( Exception e ) {
                ToastUtil.showToast( e.toString() );
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Charts are drawn here rather than in onSuccess and only when mapReportInfo was
                // set. A failed request, or a successful one whose getRows returned null, draws
                // nothing.
                if( mapReportInfo != null ){
                    generateqjhmData( mapReportInfo );
                    generatezhdjData( mapReportInfo );
                }
            }
        } );
    }

    /**
     * Turns the three counts into percentage slices for zhdjDairy. The counts arrive as strings
     * and are parsed as ints for the total. Each share is count / total * 100, shown with at most
     * two decimals. Example: young 3, middle 5, old 2 give a total of 10 and slices 30, 50 and 20,
     * labelled "30%", "50%" and "20%". A count that is not an integer string throws
     * NumberFormatException.
     */
    private void generatezhdjData( MapReportInfo mapReportInfo ) {
        int allnum = Integer.parseInt( mapReportInfo.getMiddleNum() ) + Integer.parseInt( mapReportInfo.getOldNum() ) + Integer.parseInt( mapReportInfo.getYoungNum() );
        NumberFormat numberFormat = NumberFormat.getInstance( Locale.US );
        numberFormat.setMaximumFractionDigits( 2 );
        SliceValue sliceValue = null;
        List<SliceValue> pieChartData = new ArrayList<>();

        // The index fixes each slice's order and colour: 0 is young, 1 is middle, 2 is old. Slices
        // are added to the list in that order.
        for( int i = 0; i < 3; i++ ){
            if( i == 0 ){
                young.setText( mapReportInfo.getYoungNumStr() );
                // The count is parsed as a float so the division is not integer division; with
                // ints, 3 / 10 would give 0. Example: 1 out of 3 gives 33.333336, which is
                // formatted as "33.33".
                String result = numberFormat.format( Float.parseFloat( mapReportInfo.getYoungNum() )/allnum*100 );

                sliceValue = new SliceValue();
                // The slice value is parsed back from the formatted text, so the format is fixed to
                // Locale.US: "." as the decimal separator whatever the device's locale.
                sliceValue.setValue( Float.parseFloat( result ));
                sliceValue.setColor( Color.parseColor( "#545a65" ) );
                sliceValue.setLabel( result + "%" );

            }else if( i == 1 ){
                middle.setText( mapReportInfo.getMiddleNumStr() );
                String result = numberFormat.format( Float.parseFloat( mapReportInfo.getMiddleNum() )/allnum*100 );

                sliceValue = new SliceValue();
                sliceValue.setValue( Float.parseFloat( result ) );
                sliceValue.setColor( Color.parseColor( "#acbad2" ) );
                sliceValue.setLabel( result + "%" );

            }else if( i == 2 ){
                old.setText( mapReportInfo.getOldNumStr() );
                String result = numberFormat.format( Float.parseFloat( mapReportInfo.getOldNum() )/allnum*100 );

                sliceValue = new SliceValue();
                sliceValue.setValue( Float.parseFloat( result ));
                sliceValue.setColor( Color.parseColor( "#7d91b3" ) );
                sliceValue.setLabel( result + "%" );

            }

            // Every index from 0 to 2 matches one branch, so each pass adds a fresh slice and the
            // list ends with exactly three.
            pieChartData.add( sliceValue );
        }

        PieChartData data = new PieChartData( pieChartData );

        data.setHasLabels( true );//显示标签
        data.setHasLabelsOnlyForSelected( false );//不用点击显示占的百分比
        data.setHasLabelsOutside( true );//占的百分比是否显示在饼图外面
        data.setHasCenterCircle( true );//是否是环形显示

        zhdjDairy.setPieChartData( data );
        zhdjDairy.setCircleFillRatio( 0.9f ); //填充饼图
    }

    /**
     * Builds the two-slice chart for qjhmDairy the same way, from the woman and man counts, with
     * the woman slice first. Example: 7 women and 13 men give a total of 20 and slices "35%" and
     * "65%". Unlike the age chart, it writes no text views.
     */
    private void generateqjhmData( MapReportInfo mapReportInfo ) {

        int allnum = Integer.parseInt( mapReportInfo.getManNum() ) + Integer.parseInt( mapReportInfo.getWomanNum() );
        NumberFormat numberFormat = NumberFormat.getInstance( Locale.US );
        numberFormat.setMaximumFractionDigits( 2 );
        SliceValue sliceValue = null;

        List<SliceValue> pieChartData = new ArrayList<>();

        for( int i = 0; i < 2; i++ ){

            if( i == 0 ){
                String result = numberFormat.format( Float.parseFloat( mapReportInfo.getWomanNum() )/allnum*100 );

                sliceValue = new SliceValue();
                // The slice value is read back from the rounded text, so the slice size and its
                // label always show the same number.
                sliceValue.setValue( Float.parseFloat( result ) );
                sliceValue.setColor( Color.parseColor( "#545a65" ) );
                sliceValue.setLabel( result+"%" );

            }else if( i == 1 ){

                String result = numberFormat.format( Float.parseFloat( mapReportInfo.getManNum() )/allnum*100 );

                sliceValue = new SliceValue();
                sliceValue.setValue( Float.parseFloat( result ) );
                sliceValue.setColor( Color.parseColor( "#acbad2" ) );
                sliceValue.setLabel( result + "%" );
            }

            pieChartData.add( sliceValue );


        }
        PieChartData data = new PieChartData( pieChartData );

        data.setHasLabels( true );//显示标签
        data.setHasLabelsOnlyForSelected( false );//不用点击显示占的百分比
        data.setHasLabelsOutside( true );//占的百分比是否显示在饼图外面
        data.setHasCenterCircle( true );//是否是环形显示

        qjhmDairy.setPieChartData( data );
        qjhmDairy.setCircleFillRatio( 0.9f ); //填充饼图
    }
}
