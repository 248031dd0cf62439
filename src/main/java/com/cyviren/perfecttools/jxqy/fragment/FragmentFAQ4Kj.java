/*
 * Shows a searchable, paged list of question-and-answer entries fetched by POST from a remote
 * service. onActivityCreated binds the views and requests the first page. The search button or the
 * Enter key stores the field text in keyWord and restarts from page one. Each response returns
 * through textLoaded with the request code passed to post, and is parsed into answerQuestionBeans
 * (no keyword) or keyWordAnswerBeans (keyword). The view is then updated by a what-code sent to
 * handler, and the npi field of the last successful response drives onLoadMore.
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

/**
 * Request codes given to post and read back in textLoaded are 1 and 2 for the first and next page
 * without a keyword, and 44 and 55 for the same with a keyword. Handler what-codes are 1 and 44 to
 * show results, 4 and 55 to report a failed parse, and KEYWS_EMPTY for an empty keyword search.
 */
public class FragmentFAQ4Kj extends BaseFragment implements CommMethod, View.OnClickListener, RequestInte, XListView.IXListViewListener, View.OnKeyListener, TextWatcher {

    private XListView answerQuestionList;
    private EditText answer_question_et;
    private TextView answer_question_btn;
    private List<AnswerQuestionBean> answerQuestionBeans;
    private FragmentAnswerQuestionAdapter adapter;
    /**
     * Page index to request on the next load-more. It is replaced by getNpi() after every
     * successful parse, and "-1" makes onLoadMore stop instead of requesting. Plain and keyword
     * modes share it, so a new search overwrites it.
     */
    private String npi = "1";
    /**
     * Empty means the plain listing. Its emptiness picks the request code in both http and
     * httpLoadMore.
     */
    private String keyWord = "";
    private String type = "";
    /**
     * What-code for a keyword search that parsed successfully but produced no entries. 8 stays
     * clear of the other codes 1, 4, 44 and 55.
     */
    protected static final int KEYWS_EMPTY = 8;
    /**
     * Kept apart from answerQuestionBeans so that each mode clears and appends only its own
     * results.
     */
    private ArrayList<AnswerQuestionBean> keyWordAnswerBeans;
    private TextView tv_nonet;

    public FragmentFAQ4Kj() {
        // Required empty public constructor
    }


    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.d_fragment_answer_question, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        answerQuestionBeans = new ArrayList<>();
        // initView must run before http, which uses answerQuestionList and the loading views that
        // initView looks up.
        initView();
        setListening();
        type = "科举";
        http();
    }

    /**
     * Starts a fresh first-page load: it always sends cpi=1 with the current keyWord and type, and
     * hides the list while loading. It installs a new empty adapter, so rows from the previous
     * search disappear at once. With no network it shows the no-network view and a toast and sends
     * nothing.
     */
    private void http() {
       if (AppUtils.noNetwork(mActivity)) {
           nonet();
           Toast.makeText(mActivity.getApplicationContext(),R.string.no_net,Toast.LENGTH_SHORT).show();
       } else {
           loading();
           answerQuestionList.setVisibility(View.GONE);
           HttpRequestMy instance = HttpRequestMy.getSingleInstance();
           HttpRequestParames generalParames = new HttpRequestParames();
           List<NameValuePair> lists = new ArrayList<NameValuePair>();
           lists.add(new BasicNameValuePair("cpi", "1"));
           lists.add(new BasicNameValuePair("keyws", keyWord));
           lists.add(new BasicNameValuePair("type", type));
           generalParames.setNameValuePairs(lists);
           generalParames.setUrl("http://api.guide.example/wmgl/dtq?gameid=dhxysy");
           adapter = new FragmentAnswerQuestionAdapter(mActivity);
           answerQuestionList.setAdapter(adapter);
           if (keyWord.equals("")) {
               instance.post(generalParames, this, 1);
           } else {
               instance.post(generalParames, this, 44);
           }
       }
    }

    /**
     * Fetches the page named by npi for the current mode and keeps the existing adapter, so
     * results accumulate. Example: the first page returned npi "2", so this posts cpi=2. It is
     * called only from onLoadMore, which filters out "-1".
     */
    private void httpLoadMore() {
        if (AppUtils.noNetwork(mActivity)) {
            nonet();
            Toast.makeText(mActivity.getApplicationContext(),R.string.no_net,Toast.LENGTH_SHORT).show();
        } else {
            HttpRequestMy instance = HttpRequestMy.getSingleInstance();
            HttpRequestParames generalParames = new HttpRequestParames();
            List<NameValuePair> lists = new ArrayList<NameValuePair>();
            lists.add(new BasicNameValuePair("cpi", npi));
            lists.add(new BasicNameValuePair("keyws", keyWord));
            lists.add(new BasicNameValuePair("type", type));
            generalParames.setNameValuePairs(lists);
            generalParames.setUrl("http://api.guide.example/wmgl/dtq?gameid=dhxysy");
            if (keyWord.equals("")) {
                instance.post(generalParames, this, 2);
            } else {
                instance.post(generalParames, this, 55);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.d_a_answer_question_btn:
                // An empty field makes keyWord empty, so the search reverts to the plain listing
                // under code 1.
                keyWord = answer_question_et.getText().toString();
                type = "科举";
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
        tv_nonet = (TextView) getView().findViewById(R.id.tv_nonet);
        answerQuestionList.setPullRefreshEnable(false);
        answerQuestionList.setPullLoadEnable(false);
        answerQuestionList.setAutoLoadEnable(true);
        answerQuestionList.setXListViewListener(this);
        answerQuestionList.setRefreshTime(AppUtils.getTime());
    }

    @Override
    public void setListening() {
        answer_question_btn.setOnClickListener(this);
        answer_question_et.setOnKeyListener(this);
    }


    /**
     * Parses the response for its request code and updates the matching list. It leaves all view
     * changes to handler.
     */
    @Override
    public void textLoaded(String str, int code) {
        switch (code) {
            // Plain first page: the list is cleared before parsed entries are added, so a new load
            // replaces rather than appends. On failure the list is left empty, and handler case 4
            // then shows the no-network view.
            case 1:
                AnswerQuestionParseJson firstPage = new  AnswerQuestionParseJson(str);
               if (answerQuestionBeans != null) {
                    answerQuestionBeans.clear();
                } else {
                    answerQuestionBeans =  new ArrayList<AnswerQuestionBean>();
                }
                if (firstPage.isSuccess()) {
                    npi = firstPage.getNpi();
                    answerQuestionBeans.addAll(firstPage.getAnswerQuestionBeans());
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(4);
                }
               break;
            // Plain next page: entries are appended to the existing list without clearing it.
            case 2:
                AnswerQuestionParseJson nextPage = new AnswerQuestionParseJson(str);
                if (answerQuestionBeans == null) {
                    answerQuestionBeans =  new ArrayList<AnswerQuestionBean>();
                }
                if (nextPage.isSuccess()) {
                    npi = nextPage.getNpi();
                    answerQuestionBeans.addAll(nextPage.getAnswerQuestionBeans());
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(4);
                }
                break;
            // Keyword first page: the keyword list is cleared. A successful but empty result goes
            // to KEYWS_EMPTY instead of showing an empty list.
            case 44:
                AnswerQuestionParseJson keywordFirstPage = new AnswerQuestionParseJson(str);
                if (keyWordAnswerBeans != null) {
                    keyWordAnswerBeans.clear();
                } else {
                    keyWordAnswerBeans = new ArrayList<AnswerQuestionBean>();
                }
                if (keywordFirstPage.isSuccess()) {
                    npi =  keywordFirstPage.getNpi();
                    keyWordAnswerBeans.addAll(keywordFirstPage.getAnswerQuestionBeans());
                    if (keyWordAnswerBeans.size() != 0) {
                        handler.sendEmptyMessage(44);
                    } else {
                        handler.sendEmptyMessage(KEYWS_EMPTY);
                    }

                } else {
                    handler.sendEmptyMessage(55);
                }
                break;
            // Keyword next page: entries are appended. Because the list keeps earlier pages,
            // KEYWS_EMPTY fires here only if every page so far was empty.
            case 55:
                AnswerQuestionParseJson keywordNextPage = new AnswerQuestionParseJson(str);
                if (keyWordAnswerBeans == null) {
                    keyWordAnswerBeans =  new ArrayList<AnswerQuestionBean>();
                }
                if (keywordNextPage.isSuccess()) {
                    npi =  keywordNextPage.getNpi();
                    keyWordAnswerBeans.addAll(keywordNextPage.getAnswerQuestionBeans());
                    if (keyWordAnswerBeans.size() != 0) {
                        handler.sendEmptyMessage(44);
                    } else {
                        handler.sendEmptyMessage(KEYWS_EMPTY);
                    }
                } else {
                    handler.sendEmptyMessage(55);
                }
                break;
        }
    }

    /**
     * Transport failure. The first-page codes 1 and 44 show the no-network view. The load-more
     * codes only stop the list footer, so rows already shown remain.
     */
    @Override
    public void textfail(int code,Exception e) {
        if (code == 1 || code == 44) {
            nonet();
        } else {
            answerQuestionList.stopLoadMore();
        }
    }

    /**
     * Receives the what-codes sent from textLoaded. The list, loading and no-network views are
     * changed only here.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Load-more is switched on only after a successful first page, because initView
                // starts with it off.
                case 1:
                    noloading();
                    answerQuestionList.setPullLoadEnable(true);
                    answerQuestionList.setVisibility(View.VISIBLE);
                    // The adapter is handed the whole accumulated list each time, so a next page
                    // appears together with the earlier ones.
                    adapter.setData(answerQuestionBeans);
                    break;
                case 44:
                    noloading();
                    answerQuestionList.setPullLoadEnable(true);
                    answerQuestionList.setVisibility(View.VISIBLE);
                    adapter.setData(keyWordAnswerBeans);
                    break;
                // The no-network view replaces the list only when nothing has been loaded yet.
                // Otherwise the rows already shown stay and only the loading view is hidden.
                case 4:
                    if (answerQuestionBeans == null || answerQuestionBeans.size() == 0) {
                        answerQuestionList.setVisibility(View.GONE);
                        nonet.setVisibility(View.VISIBLE);
                    }
                    loading.setVisibility(View.INVISIBLE);
                    break;
                case 55:
                    if (keyWordAnswerBeans == null || keyWordAnswerBeans.size() == 0) {
                        answerQuestionList.setVisibility(View.GONE);
                        nonet.setVisibility(View.VISIBLE);
                    }
                    loading.setVisibility(View.INVISIBLE);
                    break;
                // Reuses the no-network view with a fixed prompt text and title colour to report
                // an empty keyword search.
                case KEYWS_EMPTY:
                    tv_nonet.setText("该关键字不存在，请重新输入");
                    tv_nonet.setTextColor(mActivity.getResources().getColor(R.color.text_color_title));
                    nonet();
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {

    }

    /**
     * Called by XListView when more rows are wanted. "-1" from the server marks the last page, so
     * the footer is stopped instead of sending a request.
     */
    @Override
    public void onLoadMore() {
        if (npi.equals("-1")) {
            answerQuestionList.stopLoadMores();
        } else {
            httpLoadMore();
        }
    }

    /**
     * Enter runs a search on key-down only. The matching key-up returns true so it is consumed
     * without a second search, and other keys return false and are handled normally.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            keyWord = answer_question_et.getText().toString();
            type = "科举";
            http();
            handled = true;
        }
        return handled;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Restarts the first-page load with the current field text after each edit.
     */
    @Override
    public void afterTextChanged(Editable s) {
        keyWord = answer_question_et.getText().toString();
        http();
    }
}
