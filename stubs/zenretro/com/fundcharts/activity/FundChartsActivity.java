// Stand-in for the fundcharts module's FundChartsActivity: a plain screen that shows the two tokens it was opened with (extras HSBD-TOKEN and YSX-TOKEN); no charts.
package zenretro.com.fundcharts.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class FundChartsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText("HSBD-TOKEN: " + getIntent().getStringExtra("HSBD-TOKEN")
                + "\nYSX-TOKEN: " + getIntent().getStringExtra("YSX-TOKEN"));
        setContentView(textView);
    }
}
