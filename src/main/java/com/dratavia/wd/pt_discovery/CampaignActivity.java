package com.dratavia.wd.pt_discovery;

/**
 * 活动标签（display_type 为 1）的文章列表
 */
public class CampaignActivity extends LabelActivity {
}
