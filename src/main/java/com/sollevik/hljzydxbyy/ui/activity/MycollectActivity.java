package com.sollevik.hljzydxbyy.ui.activity;

/**
 * The user's collections: the article list of the categorygtitle it is given.
 */
public class MycollectActivity extends RecommendActivity {
}
