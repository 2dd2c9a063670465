package com.sollevik.hljzydxbyy.activity;

/** The experts list: the same screen as ReasonActivity for its KEY. */
public class ProfessorActivity extends ReasonActivity {
}
