/*
 * Renders one exam question, picked by index from the static question set on ExamolActivity, and
 * records the user's answer. The view shows the paper description, the position in the paper and a
 * red type prefix before the title. The list's choice mode and click handler are chosen by the
 * question type. Each click writes a JSON object holding the question id and the chosen option
 * text into ExamolActivity.jsonArray at this question's index. The next button moves on only once
 * an answer exists, either from this view or already stored in that array.
 */
package com.rendavio.nmbd.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendavio.nmbd.R;
import com.rendavio.nmbd.activity.ExamolActivity;
import com.rendavio.nmbd.adapter.OptionsListAdapter;
import com.rendavio.nmbd.bean.ExamolBean;
import com.rendavio.nmbd.bean.ExamolItem;
import com.rendavio.nmbd.ui.NoScrollListview;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor with an argument keeps the index in the arguments, so the system can recreate
 * this fragment with its index after a restore.
 */
@SuppressLint("ValidFragment")
public class QuestionItemFragment extends Fragment {
    private NoScrollListview lv;
    private OptionsListAdapter adapter;
    ExamolBean questionBean;
    private StringBuffer sb;
    /**
     * The answer text from this fragment's latest click; it starts empty, and "" or "0" count as
     * no pick when the next button is pressed.
     */
    private String choice="";
    /**
     * Position of the question in the static question list, and also the slot in
     * ExamolActivity.jsonArray where its answer is stored.
     */
    int index;
    private LinearLayout ll;

    LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Used when the system recreates the fragment; the index then comes back from the arguments in
     * onCreateView.
     */
    public QuestionItemFragment() {
    }

    public QuestionItemFragment(int i) {
        super();
        index = i;
        // Requires the exam data to be loaded already and i to be a valid position, otherwise
        // get() throws.
        questionBean = ExamolActivity.examolInfo.getQuestions().get(index);
        Bundle arguments = new Bundle();
        arguments.putInt("index", i);
        setArguments(arguments);
    }
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The index is re-read from the arguments rather than from the field, so that a recreated
        // fragment shows the same question.
        index = getArguments().getInt("index");
        questionBean = ExamolActivity.examolInfo.getQuestions().get(index);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());

        View view = inflater.inflate(R.layout.pager_item, container, false);
        lv = (NoScrollListview) view.findViewById(R.id.lv_options);
        ll=(LinearLayout)view.findViewById(R.id.ll);
        TextView title = (TextView) view.findViewById(R.id.tv_paper_name);
        TextView tv_sequence = (TextView) view.findViewById(R.id.tv_sequence);
        TextView num_of_question = (TextView) view.findViewById(R.id.tv_total_count);
        TextView tv_description = (TextView) view.findViewById(R.id.tv_description);
        Button btn_next = (Button) view.findViewById(R.id.btn_submit);

        adapter = new OptionsListAdapter(getActivity(), questionBean.getItems(),lv,index);

        lv.setAdapter(adapter);
        title.setText(ExamolActivity.examolInfo.getDescription());
        // A blank description hides the whole block that contains it.
        if(ExamolActivity.examolInfo.getDescription().equals("")){
            ll.setVisibility(View.GONE);
        }else{
            ll.setVisibility(View.VISIBLE);
        }
        // The display is 1-based: with index 2 of 10 questions, the sequence shows "3", the total
        // shows "/10" and the button reads "下一题(3/10)".
        tv_sequence.setText((index + 1) + "");
        num_of_question.setText("/" + ExamolActivity.examolInfo.getTotalQuestions());
        btn_next.setText("下一题(" + (index + 1) + "/" + ExamolActivity.examolInfo.getTotalQuestions() + ")");
        tv_description.setText(ExamolActivity.examolInfo.getDescription());

        String questionType = questionBean.getTypeStr();
        sb = new StringBuffer();
        // Any type other than these three gets no prefix, no choice mode and no click handler, so
        // tv_description keeps the plain description set just above.
        if (questionType.equals("单选")) {
            SpannableStringBuilder ssb = new SpannableStringBuilder("(单选题)");
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#dc3f3f"));
            // The range 0 to 5 covers exactly the five characters of the prefix, and the exclusive
            // flags keep the appended title out of the red span.
            ssb.setSpan(fcs, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//颜色
            ssb.append(questionBean.getTitle());
            tv_description.setText(ssb);

            lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Redraws the options so that their checked state follows the tap.
                    adapter.notifyDataSetChanged();
                    JSONObject answer = new JSONObject();
                    try {
                        choice = questionBean.getItems().get(position).getChoice();
                        answer.put("papersQuestionsId", questionBean.getId());
                        answer.put("choice", choice);
                        // JSONArray.put(index, ...) pads the array with nulls up to index when it
                        // is shorter, and it overwrites any earlier answer in that slot.
                        ExamolActivity.jsonArray.put(index, answer);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (questionType.equals("多选")) {
            SpannableStringBuilder ssb = new SpannableStringBuilder("(多选题)");
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#dc3f3f"));
            ssb.setSpan(fcs, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//颜色
            ssb.append(questionBean.getTitle());
            tv_description.setText(ssb);

            lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapter.notifyDataSetChanged();
                    JSONObject answer = new JSONObject();
                    // The answer is the options ticked on the list, joined with "、" in list order.
                    choice = "";
                    // All rows are rescanned on each tap, so unticking an option removes it. If
                    // the first and third options are ticked with choices X and Z, the answer is
                    // "X、Z"; if nothing is ticked, an empty choice is still stored.
                    for (int i = 0; i < questionBean.getItems().size(); i++) {
                        if (lv.isItemChecked(i)) {
                            choice = choice.equals("") ? questionBean.getItems().get(i).getChoice() : choice + "、" + questionBean.getItems().get(i).getChoice();
                        }
                    }
                    try {
                        answer.put("papersQuestionsId", questionBean.getId());
                        answer.put("choice", choice);
                        ExamolActivity.jsonArray.put(index, answer);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } else if (questionType.equals("判断")) {
            SpannableStringBuilder ssb = new SpannableStringBuilder("(判断题)");
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#dc3f3f"));
            ssb.setSpan(fcs, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//颜色
            ssb.append(questionBean.getTitle());
            tv_description.setText(ssb);

            // True/false questions behave like single choice: one tapped option replaces the
            // stored answer.
            lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapter.notifyDataSetChanged();
                    JSONObject answer = new JSONObject();
                    try {
                        choice = questionBean.getItems().get(position).getChoice();
                        answer.put("papersQuestionsId", questionBean.getId());
                        answer.put("choice", choice);
                        ExamolActivity.jsonArray.put(index, answer);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The empty-string default marks the case where there is no slot yet for this
                    // index.
                    Object jsonObject ="";
                    if(ExamolActivity.jsonArray.length()<=index){

                    }else{
                        jsonObject = ExamolActivity.jsonArray.get(index);
                    }
                    // An answer stored earlier in jsonArray still counts as an answer. For
                    // example, a revisited question rebuilt in a new fragment has choice "", but
                    // its slot holds JSON, so the button moves on instead of showing the toast.
                    if(choice.equals("0")||choice.equals("")){
                        if(jsonObject.toString().isEmpty()){
                            Toast.makeText(getContext(), "请选择答案", Toast.LENGTH_SHORT).show();
                        }else{
                            ((ExamolActivity) getActivity()).jumpToNext();
                        }
                    }else {
                        ((ExamolActivity) getActivity()).jumpToNext();
                    }

                } catch (JSONException e) {
                    // A failure while reading the slot is only logged, and the user stays on this
                    // question.
                    e.printStackTrace();
                }
            }
        });

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

}
