/*
 * Shows a list of stored push messages as report-card rows, choosing one of two row layouts from
 * each message's data type. getItemViewType maps the data type to a view type, getLayoutId and
 * getViewHolder turn that into a layout and a matching holder, and onBindItem fills the holder.
 * Each message carries a JSON template that is parsed into StoreTemplateContent: article rows show
 * its title and cover image, while notice rows build styled top, content and bottom sections from
 * it. A message's location type and action decide which screen, if any, a tap on the row opens.
 * Because holders are reused, each bind clears the row's click listener and hides or empties
 * several views before filling them.
 */
package com.dratavia.wd.pt_companion.companion.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.dratavia.wd.R;
import com.dratavia.wd.db.entity.PushMessageDB;
import com.dratavia.wd.model.StoreTemplateContent;
import com.dratavia.wd.paibot.manage.ui.activity.BindParentListActivity;
import com.dratavia.wd.paibot.manage.ui.activity.ResetPasswordRequestActivity;
import com.dratavia.wd.paibot.schedule.ui.activity.ScheduleActivity;
import com.dratavia.wd.paibot.wallet.ui.activity.WalletActivity;
import com.dratavia.wd.paibot.wallet.ui.activity.WalletRequestActivity;
import com.dratavia.wd.paibot.wallet.ui.activity.WalletSettingActivity;
import com.dratavia.wd.pt_companion.companion.ui.actvity.ReportCardActivity;
import com.dratavia.wd.util.UrlUtil;
import com.dratavia.wd.webview.BaseWebViewActivity;
import com.sunnybear.library.util.DateUtils;
import com.sunnybear.library.util.DensityUtil;
import com.sunnybear.library.util.ImageUtils;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.recycler.BasicViewHolder;
import com.sunnybear.library.view.recycler.adapter.BasicAdapter;

import java.util.List;

public class ReportCardAdapter extends BasicAdapter<PushMessageDB, BasicViewHolder> {

    /**
     * View type values returned by getItemViewType and switched on in getLayoutId and
     * getViewHolder; they equal the data_type values that select them.
     */
    private static final int TYPE_NOTICE = 1;
    private static final int TYPE_ARTICLE = 2;
    /**
     * Set only by the three-argument constructor; the two-argument form leaves it null.
     */
    private ReportCardActivity reportCardActivity;

    public ReportCardAdapter(Context context, List<PushMessageDB> messageDBs) {
        super(context, messageDBs);
    }

    public ReportCardAdapter(Context context, List<PushMessageDB> messageDBs, ReportCardActivity reportCardActivity) {
        super(context, messageDBs);
        this.reportCardActivity = reportCardActivity;
    }

    @Override
    public int getLayoutId(int viewType) {
        int layoutId;
        switch (viewType) {
            case TYPE_ARTICLE:
                layoutId = R.layout.activity_game_detail_list_article_item;
                break;
            case TYPE_NOTICE:
                layoutId = R.layout.activity_game_detail_list_notice_item;
                break;
            default:
                // -1 names no layout. getItemViewType here returns only 1 or 2, so this branch is
                // reached only if some other view type is passed in.
                layoutId = -1;
                break;
        }
        return layoutId;
    }

    @Override
    public int getItemViewType(int position) {


        int itemType;
        PushMessageDB messageDB = getItem(position);
        // data_type 1 gives a notice row; 2 and any other value give an article row, so unknown
        // types still render with the article layout.
        switch (messageDB.getData_type()) {
            case 2:
                itemType = TYPE_ARTICLE;
                break;
            case 1:
                itemType = TYPE_NOTICE;
                break;
            default:
                itemType = TYPE_ARTICLE;
                break;
        }
        return itemType;
    }

    @Override
    public BasicViewHolder getViewHolder(View convertView, int viewType) {
        BasicViewHolder holder;
        switch (viewType) {
            case TYPE_ARTICLE:
                holder = new GameDetailHolder(convertView);
                break;
            case TYPE_NOTICE:
                holder = new GameDetailNoticeHolder(convertView);
                break;
            default:
                // A plain holder for any other view type; onBindItem then matches neither
                // instanceof branch and leaves the row as inflated.
                holder = new BasicViewHolder(convertView);
        }
        return holder;
    }


    @Override
    public void onBindItem(BasicViewHolder holder, final PushMessageDB messageDB, int position) {
        // The date text is built once and shared by both row kinds.
        String date = DateUtils.timeCalculate(messageDB.getRelease_time().intValue());
        String template_content = messageDB.getTemplateContent();
        StoreTemplateContent storeTemplateContent = null;
        // A template that fails to parse is logged and leaves storeTemplateContent null. The row
        // then gets only its time text and click listener, and its other views keep whatever an
        // earlier bind left in them.
        try {
            storeTemplateContent = JSONObject.toJavaObject(JSONObject.parseObject(template_content), StoreTemplateContent.class);
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (holder instanceof GameDetailHolder) {
            final GameDetailHolder gameDetailHolder = (GameDetailHolder) holder;
            gameDetailHolder.tv_time.setVisibility(View.VISIBLE);
            // The date is framed by box-drawing dashes with four spaces on each side, for example
            // "───    <date>    ───".
            gameDetailHolder.tv_time.setText("───    " + date + "    ───");
            if (storeTemplateContent != null) {
                // Every optional view is hidden first, because the holder may last have shown
                // another message; only the title and the cover are turned back on below.
                gameDetailHolder.tv_title.setVisibility(View.GONE);
                gameDetailHolder.tv_content.setVisibility(View.GONE);
                gameDetailHolder.tv_title_multi.setVisibility(View.GONE);

                gameDetailHolder.rl_article1.setVisibility(View.GONE);
                gameDetailHolder.rl_article2.setVisibility(View.GONE);
                gameDetailHolder.rl_article3.setVisibility(View.GONE);
                gameDetailHolder.rl_article4.setVisibility(View.GONE);

                // Only the first cover entry is used. A null or empty cover list leaves the image
                // cleared.
                gameDetailHolder.iv_sign.setController(null);
                if (storeTemplateContent.getCover() != null && !storeTemplateContent.getCover().isEmpty()) {
                    final String cover = storeTemplateContent.getCover().get(0).getValue();
                    if (!StringUtils.isEmpty(cover)) {
                        // Fall back to the original image URL if the resized one fails to load
                        ControllerListener listener = new BaseControllerListener() {
                            @Override
                            public void onFailure(String id, Throwable throwable) {
                                super.onFailure(id, throwable);
                                gameDetailHolder.iv_sign.setImageURL(cover);
                            }
                        };

                        // The request asks ImageUtils for the SIZE_1200x600 URL form of the cover.
                        // cover is final so the failure callback above can still reach it after
                        // this method returns.
                        DraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setUri(ImageUtils.getImageSizeUrl(cover, ImageUtils.ImageSizeURL.SIZE_1200x600))
                                .setControllerListener(listener)
                                .build();
                        gameDetailHolder.iv_sign.setController(controller);
                    }

                }


                // The title is shown only when its value is non-empty; otherwise it stays hidden
                // from the reset above.
                if (storeTemplateContent.getTitle() != null) {
                    if (!StringUtils.isEmpty(storeTemplateContent.getTitle().getValue())) {
                        gameDetailHolder.tv_title.setText(storeTemplateContent.getTitle().getValue());
                        gameDetailHolder.tv_title.setVisibility(View.VISIBLE);
                    }


                }


            }
            final String location_type = messageDB.getLocation_type();
            final String location_action = messageDB.getLocation_action();
            final String cid = messageDB.getCid();
            // goods_appid is turned into text with String.valueOf so it can be passed as a URL
            // parameter.
            final String appId = String.valueOf(messageDB.getGoods_appid());

            final String url = messageDB.getLocation_action();
            // Any listener left from a previous message is cleared, so a reused row never opens an
            // earlier message's target.
            gameDetailHolder.ll_main.setOnClickListener(null);
            // A listener is set only when both type and action are non-empty. Inside it only "h5"
            // opens anything, so any other type gives a row whose click does nothing.
            if (!StringUtils.isEmpty(location_type) && !StringUtils.isEmpty(location_action)) {

                gameDetailHolder.ll_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (location_type.equals("h5")) {
                            Bundle bundle = new Bundle();
                            //拼cid 和goods_appid
                            String newUrl = UrlUtil.newBuilder(url).param("cid", cid).param("goods_appid", appId).build();
                            bundle.putString("url", newUrl);
                            Intent intent = new Intent(context, BaseWebViewActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                });
            }


        } else if (holder instanceof GameDetailNoticeHolder) {
            final GameDetailNoticeHolder gameDetailNoticeHolder = (GameDetailNoticeHolder) holder;
            gameDetailNoticeHolder.tv_time.setVisibility(View.VISIBLE);
            gameDetailNoticeHolder.tv_time.setText("───    " + date + "    ───");
            // Notice rows style each text part the same way from template fields: text value, font
            // color, font size and font weight, each with a default.
            if (storeTemplateContent != null) {
                if (storeTemplateContent.getTitle() != null) {
                    StoreTemplateContent.TemplateTitle templateTitle = storeTemplateContent.getTitle();
                    if (!StringUtils.isEmpty(templateTitle.getValue())) {
                        gameDetailNoticeHolder.tv_title.setText(templateTitle.getValue());
                    }
                    if (!StringUtils.isEmpty(templateTitle.getFontColor())) {
                        // Color.parseColor takes strings such as "#313131"; an unrecognised string
                        // makes it throw IllegalArgumentException.
                        gameDetailNoticeHolder.tv_title.setTextColor(Color.parseColor(templateTitle.getFontColor()));
                    } else {
                        gameDetailNoticeHolder.tv_title.setTextColor(context.getResources().getColor(R.color.color_313131));
                    }
                    // The size is used in sp only when the string passes isNumeric, so "18" gives
                    // 18sp and anything else falls back to 14sp.
                    if (!StringUtils.isEmpty(templateTitle.getFontSize()) && StringUtils.isNumeric(templateTitle.getFontSize())) {
                        gameDetailNoticeHolder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.valueOf(templateTitle.getFontSize()));
                    } else {
                        gameDetailNoticeHolder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    }
                    // Only the exact lowercase "bold" gives bold. Any other weight sets normal,
                    // which also undoes a bold style left by an earlier bind.
                    if (!StringUtils.isEmpty(templateTitle.getFontWeight()) && templateTitle.getFontWeight().equals("bold")) {
                        gameDetailNoticeHolder.tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        gameDetailNoticeHolder.tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
                LayoutInflater inflater = LayoutInflater.from(context);
                if (storeTemplateContent.getTop() != null && storeTemplateContent.getTop().size() > 0) {
                    // Old lines are removed before new ones are added, so a reused row doesn't
                    // pile up lines from earlier messages.
                    gameDetailNoticeHolder.ll_top_data.removeAllViews();
                    for (StoreTemplateContent.TemplateTop templateTop : storeTemplateContent.getTop()) {
                        // Each top entry becomes its own inflated TextView, appended in list
                        // order.
                        TextView tv_top_data = (TextView) inflater.inflate(R.layout.activity_game_detail_list_notice_item_top, null);
                        tv_top_data.setText(templateTop.getValue());
                        // "center" entries keep their inflated layout params and only center their
                        // text. Other positions get full width, a 10dp bottom margin and left
                        // gravity.
                        if (!StringUtils.isEmpty(templateTop.getPosition()) && templateTop.getPosition().equals("center")) {
                            tv_top_data.setGravity(Gravity.CENTER_HORIZONTAL);
                        } else {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(0, 0, 0, DensityUtil.dp2px(context, 10));
                            tv_top_data.setLayoutParams(layoutParams);
                            tv_top_data.setGravity(Gravity.LEFT);
                        }
                        if (!StringUtils.isEmpty(templateTop.getFontColor())) {
                            tv_top_data.setTextColor(Color.parseColor(templateTop.getFontColor()));
                        } else {
                            tv_top_data.setTextColor(context.getResources().getColor(R.color.color_313131));
                        }
                        if (!StringUtils.isEmpty(templateTop.getFontSize()) && StringUtils.isNumeric(templateTop.getFontSize())) {
                            tv_top_data.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.valueOf(templateTop.getFontSize()));
                        } else {
                            tv_top_data.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        }
                        if (!StringUtils.isEmpty(templateTop.getFontWeight()) && templateTop.getFontWeight().equals("bold")) {
                            tv_top_data.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            tv_top_data.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                        gameDetailNoticeHolder.ll_top_data.addView(tv_top_data);
                    }
                    // The section and its divider are shown together, and hidden together when the
                    // top list is null or empty.
                    gameDetailNoticeHolder.ll_top_data.setVisibility(View.VISIBLE);
                    gameDetailNoticeHolder.tv_top_data_divide.setVisibility(View.VISIBLE);
                } else {
                    gameDetailNoticeHolder.ll_top_data.setVisibility(View.GONE);
                    gameDetailNoticeHolder.tv_top_data_divide.setVisibility(View.GONE);
                }

                if (storeTemplateContent.getContent() != null && storeTemplateContent.getContent().size() > 0) {
                    // Old rows are cleared for the same reason as the top section.
                    gameDetailNoticeHolder.ll_content_data.removeAllViews();
                    // Longest left-hand part (text before the first space), used to align the left column
                    int leftLength = 0;
                    for (StoreTemplateContent.TemplateContent templateContent : storeTemplateContent.getContent()) {
                        // The left part is the text before the first space, e.g. "Math 95" gives
                        // "Math", length 4; a value without a space is all left part.
                        if (leftLength < templateContent.getValue().split(" ", 2)[0].length()) {
                            leftLength = templateContent.getValue().split(" ", 2)[0].length();
                        }
                    }
                    // The second pass builds one left and right row for each entry, using
                    // leftLength from the first pass.
                    for (StoreTemplateContent.TemplateContent templateContent : storeTemplateContent.getContent()) {
                        RelativeLayout rl_content_data = (RelativeLayout) inflater.inflate(R.layout.activity_game_detail_list_notice_item_content, null);
                        TextView tv_content_data_left = (TextView) rl_content_data.findViewById(R.id.tv_content_data_left);
                        TextView tv_content_data_Right = (TextView) rl_content_data.findViewById(R.id.tv_content_data_Right);

                        // Each value is split at its first space, so "Math 95" gives left "Math"
                        // and right "95". Any later spaces stay in the right part; a value without
                        // a space has an empty right part.
                        String[] parts = templateContent.getValue().split(" ", 2);
                        tv_content_data_left.setText(parts[0]);
                        tv_content_data_Right.setText(parts.length > 1 ? parts[1] : "");
                        // fontColor must hold exactly two colors separated by one space, for
                        // example "#313131 #FF0000", which colors the left part dark and the right
                        // part red. One color or three both fall back to the default for both
                        // sides.
                        if (!StringUtils.isEmpty(templateContent.getFontColor()) && templateContent.getFontColor().split(String.valueOf(" ")).length == 2) {
                            tv_content_data_left.setTextColor(Color.parseColor(templateContent.getFontColor().split(String.valueOf(" "))[0]));
                            tv_content_data_Right.setTextColor(Color.parseColor(templateContent.getFontColor().split(String.valueOf(" "))[1]));
                        } else {
                            tv_content_data_left.setTextColor(context.getResources().getColor(R.color.color_313131));
                            tv_content_data_Right.setTextColor(context.getResources().getColor(R.color.color_313131));
                        }
                        if (!StringUtils.isEmpty(templateContent.getFontSize()) && StringUtils.isNumeric(templateContent.getFontSize())) {
                            tv_content_data_left.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.valueOf(templateContent.getFontSize()));
                            // The left column width is the longest left part times the font size,
                            // converted from sp to px. For example, with "Math 95" and "English
                            // 88" at size 16, leftLength is 7 and the width is sp2px(112). The
                            // right parts then line up across rows that share a size.
                            tv_content_data_left.getLayoutParams().width = DensityUtil.sp2px(context, leftLength * Integer.valueOf(templateContent.getFontSize()));
                            tv_content_data_Right.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.valueOf(templateContent.getFontSize()));
                        } else {
                            tv_content_data_left.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            // The same width rule with the 14sp default, so seven characters give
                            // sp2px(98).
                            tv_content_data_left.getLayoutParams().width = DensityUtil.sp2px(context, leftLength * 14);
                            tv_content_data_Right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        }
                        if (!StringUtils.isEmpty(templateContent.getFontWeight()) && templateContent.getFontWeight().equals("bold")) {
                            tv_content_data_left.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            tv_content_data_Right.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            tv_content_data_left.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            tv_content_data_Right.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                        gameDetailNoticeHolder.ll_content_data.addView(rl_content_data);
                    }
                    gameDetailNoticeHolder.ll_content_data.setVisibility(View.VISIBLE);
                } else {
                    gameDetailNoticeHolder.ll_content_data.setVisibility(View.GONE);
                }

                // The footer is hidden on every notice bind, and tv_footer is never filled.
                gameDetailNoticeHolder.ll_footer.setVisibility(View.GONE);
                if (storeTemplateContent.getBottom() != null) {
                    StoreTemplateContent.TemplateBottom templateBottom = storeTemplateContent.getBottom();
                    if (!StringUtils.isEmpty(templateBottom.getValue())) {
                        gameDetailNoticeHolder.tv_bottom.setText(templateBottom.getValue());
                    }
                    if (!StringUtils.isEmpty(templateBottom.getFontColor())) {
                        gameDetailNoticeHolder.tv_bottom.setTextColor(Color.parseColor(templateBottom.getFontColor()));
                    } else {
                        gameDetailNoticeHolder.tv_bottom.setTextColor(context.getResources().getColor(R.color.color_313131));
                    }
                    if (!StringUtils.isEmpty(templateBottom.getFontSize()) && StringUtils.isNumeric(templateBottom.getFontSize())) {
                        gameDetailNoticeHolder.tv_bottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, Integer.valueOf(templateBottom.getFontSize()));
                    } else {
                        gameDetailNoticeHolder.tv_bottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    }
                    if (!StringUtils.isEmpty(templateBottom.getFontWeight()) && templateBottom.getFontWeight().equals("bold")) {
                        gameDetailNoticeHolder.tv_bottom.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        gameDetailNoticeHolder.tv_bottom.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    // The bottom bar shows only for "h5" messages with an empty action. Those are
                    // exactly the rows that get no click listener below, since a listener needs a
                    // non-empty action.
                    if (!StringUtils.isEmpty(messageDB.getLocation_type()) && messageDB.getLocation_type().equals("h5") && StringUtils.isEmpty(messageDB.getLocation_action())) {
                        gameDetailNoticeHolder.rl_bottom.setVisibility(View.VISIBLE);
                    } else {
                        gameDetailNoticeHolder.rl_bottom.setVisibility(View.GONE);
                    }
                } else {
                    // With no bottom entry the bar is hidden and tv_bottom keeps its earlier text.
                    gameDetailNoticeHolder.rl_bottom.setVisibility(View.GONE);
                }
            }
            final String location_type = messageDB.getLocation_type();
            final String location_action = messageDB.getLocation_action();

            final String url = messageDB.getLocation_action();
            // The listener is reset as for article rows, so a reused row never keeps an earlier
            // message's target.
            gameDetailNoticeHolder.ll_main.setOnClickListener(null);
            if (!StringUtils.isEmpty(location_type) && !StringUtils.isEmpty(location_action)) {
                // "local" dispatches on the action name, and each branch passes the message's cid
                // as child_uid.
                if (location_type.equals("local")) {
                    gameDetailNoticeHolder.ll_main.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The checks are separate ifs, but every name tested is distinct, so
                            // at most one activity starts per click and an unknown action starts
                            // none.
                            if (location_action.equals("action_1")) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("child_uid", messageDB.getCid());
                                Intent intent = new Intent(context, WalletRequestActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                            if (location_action.equals("action_2") || location_action.equals("action_4")) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("child_uid", messageDB.getCid());
                                Intent intent = new Intent(context, WalletActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                            if (location_action.equals("action_3")) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("child_uid", messageDB.getCid());
                                Intent intent = new Intent(context, WalletSettingActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                            // action_5, action_6 and action_7 all open ScheduleActivity with the
                            // same extras.
                            if (location_action.equals("action_5") || location_action.equals("action_6") || location_action.equals("action_7")) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("child_uid", messageDB.getCid());
                                Intent intent = new Intent(context, ScheduleActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                            if (location_action.equals("action_8")) {
                                Bundle bundle = new Bundle();
                                // The custom params are passed on as the raw string under
                                // jsonObjectStr.
                                bundle.putString("jsonObjectStr", messageDB.getCustomParams());
                                // release_time is multiplied by 1000L to get milliseconds, for
                                // example 1500000000 gives 1500000000000. The long literal keeps
                                // the product from overflowing int.
                                bundle.putLong("receiverTime", messageDB.getRelease_time().intValue() * 1000L);
                                bundle.putSerializable("child_uid", messageDB.getCid());
                                Intent intent = new Intent(context, ResetPasswordRequestActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                            if (location_action.equals("action_9")) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("child_uid", messageDB.getCid());
                                Intent intent = new Intent(context, BindParentListActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }


                        }
                    });
                } else if (location_type.equals("h5")) {
                    // h5 notices open the action URL as it is, without the cid and goods_appid
                    // parameters that article rows add, and with an empty service_id.
                    gameDetailNoticeHolder.ll_main.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putSerializable("service_id", "");
                            Intent intent = new Intent(context, BaseWebViewActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                }
            }
        }


    }

    /**
     * Holder for article rows. Its fields are package-private so the matching binder can assign
     * them. onBindItem fills only iv_sign, tv_title, tv_time and ll_main, and hides tv_content,
     * tv_title_multi and the four article rows.
     */
    static class GameDetailHolder extends BasicViewHolder {
        @Bind(R.id.ll_main)
        LinearLayout ll_main;
        @Bind(R.id.rl_gamedetail_image)
        RelativeLayout rl_gamedetail_image;
        @Bind(R.id.iv_sign)
        ImageDraweeView iv_sign;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_title_multi)
        TextView tv_title_multi;
        @Bind(R.id.rl_article1)
        RelativeLayout rl_article1;
        @Bind(R.id.tv_article1)
        TextView tv_article1;
        @Bind(R.id.iv_article1)
        ImageDraweeView iv_article1;
        @Bind(R.id.rl_article2)
        RelativeLayout rl_article2;
        @Bind(R.id.tv_article2)
        TextView tv_article2;
        @Bind(R.id.iv_article2)
        ImageDraweeView iv_article2;
        @Bind(R.id.rl_article3)
        RelativeLayout rl_article3;
        @Bind(R.id.tv_article3)
        TextView tv_article3;
        @Bind(R.id.iv_article3)
        ImageDraweeView iv_article3;
        @Bind(R.id.rl_article4)
        RelativeLayout rl_article4;
        @Bind(R.id.tv_article4)
        TextView tv_article4;
        @Bind(R.id.iv_article4)
        ImageDraweeView iv_article4;

        public GameDetailHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Holder for notice rows, with package-private fields filled by the matching binder.
     * ll_top_data and ll_content_data get their children rebuilt on each bind.
     */
    static class GameDetailNoticeHolder extends BasicViewHolder {

        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.ll_main)
        LinearLayout ll_main;
        @Bind(R.id.ll_top_data)
        LinearLayout ll_top_data;
        @Bind(R.id.tv_top_data_divide)
        TextView tv_top_data_divide;
        @Bind(R.id.ll_content_data)
        LinearLayout ll_content_data;
        @Bind(R.id.ll_footer)
        LinearLayout ll_footer;
        @Bind(R.id.tv_footer)
        TextView tv_footer;
        @Bind(R.id.rl_bottom)
        RelativeLayout rl_bottom;
        @Bind(R.id.tv_bottom)
        TextView tv_bottom;

        public GameDetailNoticeHolder(View itemView) {
            super(itemView);
        }
    }
}
