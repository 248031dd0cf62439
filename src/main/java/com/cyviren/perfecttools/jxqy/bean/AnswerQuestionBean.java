/*
 * Pairs a question with its answer; toString prints only these two fields and none of the
 * inherited BaseBean fields.
 */
package com.cyviren.perfecttools.jxqy.bean;

import com.cyviren.perfecttools.jxqy.base.BaseBean;

/**
 * 该类的作用：礼包领取问题与答案
 * 
 * 
 */
public class AnswerQuestionBean extends BaseBean {

	public String answer;
	public String question;

	@Override
	public String toString() {
		return "AnswerQuestionBean [answer=" + answer + ", question=" + question
				+ "]";
	}

}
