/*
 * Shows a searchable question-and-answer list in a fragment and loads its pages over HTTP through
 * the HttpRequestMy singleton. Each request carries the current keyWord, the type and a page
 * index. An empty keyWord uses request codes 1 and 2 and fills answerQuestionBeans, while a
 * non-empty one uses 44 and 55 and fills keyWordAnswerBeans. textLoaded parses each reply, updates
 * npi and the matching list, then posts a code to handler, which switches the loading, no-network
 * and list views and gives the list to the adapter.
 */
package com.cyviren.perfecttools.jxqy.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.adapter.FragmentAnswerQuestionAdapter;
import com.cyviren.perfecttools.jxqy.base.BaseFragment;
import com.cyviren.perfecttools.jxqy.bean.AnswerQuestionBean;
import com.cyviren.perfecttools.jxqy.interfaces.CommMethod;
import com.cyviren.perfecttools.jxqy.parserjson.AnswerQuestionParseJson;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FragmentFAQ4Dls extends BaseFragment implements CommMethod, View.OnClickListener, RequestInte, XListView.IXListViewListener, View.OnKeyListener,TextWatcher{
    /**
     * Handler message code for a keyword search whose accumulated result list is empty; it must
     * differ from the other codes 1, 4, 44 and 55 that handleMessage switches on.
     */
    protected static final int KEYWS_EMPTY = 8;
    private XListView answerQuestionList;
    private TextView answer_question_btn;
    private List<AnswerQuestionBean> answerQuestionBeans;
    /**
     * Page index that httpLoadMore sends as cpi; it is replaced by getNpi after each successful
     * parse, and the value -1 makes onLoadMore stop without a request.
     */
    private String npi = "1";
    private FragmentAnswerQuestionAdapter adapter;
    /**
     * Sent as the type parameter; onActivityCreated sets a fixed starting value, and a search from
     * the button or the Enter key replaces it with sjqy.
     */
    private String type = "";
    private String keyWord = "";
    private EditText answer_question_et;
    /**
     * Results of keyword searches, kept apart from answerQuestionBeans so handler can point the
     * adapter at either list.
     */
    private ArrayList<AnswerQuestionBean> keyWordAnswerBeans;
    private TextView tv_nonet;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.d_fragment_answer_question, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list exists before the first request, so textLoaded and handler start from an empty
        // list.
        answerQuestionBeans = new ArrayList<>();
        // initView must run before setListening and http, because both use the views it looks up;
        // getView() only returns them after onCreateView.
        initView();
        setListening();
        type = "大理寺";
        // keyWord is still empty here, so this first load posts with request code 1.
        http();
    }

    /**
     * Loads the first page for the current keyWord and type. When AppUtils.noNetwork returns true,
     * the no-network view and a toast are shown and no request is sent.
     */
    private void http() {
        if (AppUtils.noNetwork(mActivity)) {
            nonet();
            Toast.makeText(mActivity.getApplicationContext(), R.string.no_net, Toast.LENGTH_SHORT).show();
        } else {
            // Each new load hides the list and installs a fresh adapter, so earlier results leave
            // the screen until handler passes in the new list.
            loading();
            answerQuestionList.setVisibility(View.GONE);
            HttpRequestMy mHttpRequestMy = HttpRequestMy.getSingleInstance();
            HttpRequestParames param = new HttpRequestParames();
            List<NameValuePair> pairs = new ArrayList<>();
            // A fresh load always asks for page 1, whatever npi holds.
            pairs.add(new BasicNameValuePair("cpi", "1"));
            pairs.add(new BasicNameValuePair("keyws", keyWord));
            pairs.add(new BasicNameValuePair("type", type));
            param.setNameValuePairs(pairs);
            param.setUrl("http://api.s.guide.example/wmgl/dtq?gameid=dhxysy");
            adapter = new FragmentAnswerQuestionAdapter(mActivity);
            answerQuestionList.setAdapter(adapter);
            // The code tells textLoaded which list the reply belongs to: 1 for the plain list, 44
            // for a keyword search.
            if(keyWord.equals("")){
                mHttpRequestMy.post(param, this, 1);
            }else{
                mHttpRequestMy.post(param, this, 44);
            }
        }
    }

    /**
     * Fetches the page named by npi for the same keyWord and type and appends it, keeping the
     * current adapter and list on screen, unlike http. For example, if the first reply set npi to
     * 2, this sends cpi=2 with code 2, or code 55 when a keyword is set.
     */
    private void httpLoadMore() {
        if (AppUtils.noNetwork(mActivity)) {
            nonet();
            Toast.makeText(mActivity.getApplicationContext(), R.string.no_net, Toast.LENGTH_SHORT).show();
        } else {
            HttpRequestMy mHttpRequestMy = HttpRequestMy.getSingleInstance();
            HttpRequestParames param = new HttpRequestParames();
            List<NameValuePair> pairs = new ArrayList<>();
            pairs.add(new BasicNameValuePair("cpi", npi));
            pairs.add(new BasicNameValuePair("keyws", keyWord));
            pairs.add(new BasicNameValuePair("type", type));
            param.setNameValuePairs(pairs);
            param.setUrl("http://api.s.guide.example/wmgl/dtq?gameid=dhxysy");
            if(keyWord.equals("")){
                mHttpRequestMy.post(param, this, 2);
            }else{
                mHttpRequestMy.post(param, this, 55);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.d_a_answer_question_btn:
                // Reads the search text when clicked; an empty field falls back to the plain list
                // through request code 1.
                keyWord = answer_question_et.getText().toString();
                type = "sjqy";
                http();
                break;
        }
    }

    @Override
    public void initView() {
        answerQuestionList = (XListView) getView().findViewById(R.id.d_a_answer_question_xlist);
        answer_question_et = (EditText) getView().findViewById(R.id.d_a_answer_question_et);
        answer_question_btn = (TextView) getView().findViewById(R.id.d_a_answer_question_btn);
        loading = getView().findViewById(R.id.loading);
        nonet = getView().findViewById(R.id.nonet);
        tv_nonet = (TextView)getView().findViewById(R.id.tv_nonet);

        // Loading more stays off until a first page arrives; handler turns it on in cases 1 and
        // 44.
        answerQuestionList.setPullRefreshEnable(false);//不刷新
        answerQuestionList.setPullLoadEnable(false);
        answerQuestionList.setAutoLoadEnable(true);
        answerQuestionList.setXListViewListener(this);//设置加载监听
        answerQuestionList.setRefreshTime(AppUtils.getTime());
    }

    @Override
    public void setListening() {
        answer_question_btn.setOnClickListener(this);
        answer_question_et.setOnKeyListener(this);
    }

    @Override
    public void textLoaded(String text, int code) {
        switch (code) {
            case 1:
                AnswerQuestionParseJson firstPage = new AnswerQuestionParseJson(text);
                if (answerQuestionBeans != null) {
                    answerQuestionBeans.clear();
                } else {
                    answerQuestionBeans = new ArrayList<>();
                }
                if (firstPage.isSuccess()) {
                    // npi changes only on success, so after a failed page the next load-more asks
                    // for the same page again.
                    npi = firstPage.getNpi();
                    answerQuestionBeans.addAll(firstPage.getAnswerQuestionBeans());
                    handler.sendEmptyMessage(1);
                }else{
                    handler.sendEmptyMessage(4);
                }
                break;
            case 2:
                AnswerQuestionParseJson nextPage = new AnswerQuestionParseJson(text);
                if(answerQuestionBeans==null){
                    answerQuestionBeans = new ArrayList<>();
                }
                if(nextPage.isSuccess()){
                    npi = nextPage.getNpi();
                    answerQuestionBeans.addAll(nextPage.getAnswerQuestionBeans());
                    handler.sendEmptyMessage(1);
                }else{
                    handler.sendEmptyMessage(4);
                }
                break;
            case 44:
                AnswerQuestionParseJson keywordFirstPage = new AnswerQuestionParseJson(text);
                if (keyWordAnswerBeans != null) {
                    keyWordAnswerBeans.clear();
                } else {
                    keyWordAnswerBeans = new ArrayList<>();
                }
                if (keywordFirstPage.isSuccess()) {
                    npi = keywordFirstPage.getNpi();
                    keyWordAnswerBeans.addAll(keywordFirstPage.getAnswerQuestionBeans());
                    // Example: a keyword with no matches leaves size 0 and posts KEYWS_EMPTY,
                    // which shows the message view instead of an empty list.
                    if(keyWordAnswerBeans.size()!=0){
                        handler.sendEmptyMessage(44);
                    }else{
                        handler.sendEmptyMessage(KEYWS_EMPTY);
                    }
                }else{
                    handler.sendEmptyMessage(55);
                }
                break;
            case 55:
                AnswerQuestionParseJson keywordNextPage = new AnswerQuestionParseJson(text);
                if(keyWordAnswerBeans==null){
                    keyWordAnswerBeans = new ArrayList<>();
                }
                if(keywordNextPage.isSuccess()){
                    npi = keywordNextPage.getNpi();
                    keyWordAnswerBeans.addAll(keywordNextPage.getAnswerQuestionBeans());
                    // This checks the whole accumulated list, so an empty later page still posts
                    // 44 when earlier pages had results.
                    if(keyWordAnswerBeans.size()!=0){
                        handler.sendEmptyMessage(44);
                    }else{
                        handler.sendEmptyMessage(KEYWS_EMPTY);
                    }
                }else{
                    handler.sendEmptyMessage(55);
                }
                break;
        }
    }

    @Override
    public void textfail(int code, Exception e) {
        if (code == 1 || code == 44) {
            nonet();
        } else {
            answerQuestionList.stopLoadMore();
        }
    }

    /**
     * Pull-to-refresh is turned off in initView, so nothing is done here.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The parser's -1 marks the last page, and stopLoadMores ends paging without a request.
        // Both lists share npi, so the value here comes from whichever reply succeeded last.
        if (npi.equals("-1")) {
            answerQuestionList.stopLoadMores();
        } else {
            httpLoadMore();
        }
    }

    /**
     * Carries out the view changes for each code that textLoaded posts. new Handler() binds to the
     * Looper of the thread that creates the fragment, so these updates run on that thread
     * whichever thread calls textLoaded.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    noloading();
                    answerQuestionList.setPullLoadEnable(true);
                    answerQuestionList.setVisibility(View.VISIBLE);
                    adapter.setData(answerQuestionBeans);
                    break;
                case 4:
                    // The error view replaces the list only when nothing has been loaded; a failed
                    // later page leaves the shown rows in place.
                    if (answerQuestionBeans == null || answerQuestionBeans.size() == 0) {
                        answerQuestionList.setVisibility(View.GONE);
                        nonet.setVisibility(View.VISIBLE);
                    }
                    loading.setVisibility(View.INVISIBLE);
                    break;
                case KEYWS_EMPTY:
                    // Reuses the no-network view with a fixed message and the title color before
                    // showing it.
                    tv_nonet.setText("该关键字不存在，请重新输入");
                    tv_nonet.setTextColor(mActivity.getResources().getColor(R.color.text_color_title));
                    nonet();
                    break;
                case 44:
                    noloading();
                    answerQuestionList.setPullLoadEnable(true);
                    answerQuestionList.setVisibility(View.VISIBLE);
                    adapter.setData(keyWordAnswerBeans);
                    break;
                case 55:
                    if(keyWordAnswerBeans ==null || keyWordAnswerBeans.size()==0){
                        answerQuestionList.setVisibility(View.GONE);
                        nonet.setVisibility(View.VISIBLE);
                    }
                    loading.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    };

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Only ACTION_DOWN starts a search, so one press of Enter searches once; the other
            // actions of that key are still reported as handled.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            keyWord = answer_question_et.getText().toString();
            type = "sjqy";//类型
            http();
            return true;
        }
        // Other keys return false so the EditText handles normal typing.
        return false;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Reloads the first page on every edit with the current text; type keeps its value, unlike the
     * button and Enter paths, which set it to sjqy.
     */
    @Override
    public void afterTextChanged(Editable s) {
        keyWord = answer_question_et.getText().toString();
        http();
    }
}
