package com.sollevik.hljzydxbyy.ui.activity;

/**
 * The push history: the article list of the categorygtitle it is given.
 */
public class NoticeListActivity extends RecommendActivity {
}
