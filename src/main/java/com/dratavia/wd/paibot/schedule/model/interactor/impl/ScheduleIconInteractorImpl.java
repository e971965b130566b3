/*
 * Supplies the icon picker's choices from five fixed tables of icon keys and labels. Each table
 * becomes one ScheduleIcons group, in the order daily, study, entertainment, important, marks. The
 * list is built on the first getIcons call, and that same instance is returned afterwards.
 * initData only records a boolean flag from the bundle, which isInit reads back.
 */
package com.dratavia.wd.paibot.schedule.model.interactor.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.paibot.schedule.model.bean.ScheduleIcon;
import com.dratavia.wd.paibot.schedule.model.bean.ScheduleIcons;
import com.dratavia.wd.paibot.schedule.model.interactor.ScheduleIconInteractor;

import java.util.ArrayList;
import java.util.List;

public class ScheduleIconInteractorImpl extends BaseInteractorImpl implements ScheduleIconInteractor {
    /**
     * Each row is {icon key, display label}; fullInList stores column 0 as the icon id and column
     * 1 as its name.
     */
    private static String[][] daily = {{"icon_pet_parent", "宠物"},
            {"icon_shower_parent", "洗澡"},
            {"icon_bag_parent", "收拾书包"},
            {"icon_rest_parent", "休息"},
            {"icon_flower_parent", "浇花"},
            {"icon_medicine_parent", "吃药"},
            {"icon_haircut_parent", "理发"},
            {"icon_meal_parent", "吃大餐"},
            {"icon_drink_parent", "喝水"},
            {"icon_buy_parent", "买东西"}
    };

    private static String[][] study = {{"icon_text_parent", "考试"},
            {"icon_music_parent", "音乐课"},
            {"icon_sports_parent", "体育课"},
            {"icon_experiment_parent", "实验课"},
            {"icon_write_parent", "作文"},
            {"icon_manual_parent", "手工课"},
            {"icon_active_parent", "社团活动"},
            {"icon_book_parent", "阅读"},
            {"icon_tutorial_parent", "补习班"}
    };

    private static String[][] entertainment = {{"icon_bicycle_parent", "骑车"},
            {"icon_skating_parent", "溜冰"},
            {"icon_climbing_parent", "爬山"},
            {"icon_kite_parent", "公园"},
            {"icon_toys_parent", "玩具"},
            {"icon_animation_parent", "动画"},
            {"icon_game_parent", "游戏"},
            {"icon_basketball_parent", "打球"},
            {"icon_film_parent", "看电影"}
    };

    private static String[][] special = {{"icon_amusement_park_parent", "游乐园"},
            {"icon_books_parent", "图书馆"},
            {"icon_birthday_parent", "生日会"},
            {"icon_doctor_parent", "体检"},
            {"icon_flag_parent", "升国旗"},
            {"icon_balloon_parent", "春游"},
            {"icon_match_parent", "运动会"},
            {"icon_actingplay_parent", "文艺演出"},
            {"icon_clean_parent", "大扫除"},
            {"icon_sport_competition_parent", "比赛"}
    };

    /**
     * The first nine marker rows have empty labels, so those icons get an empty name.
     */
    private static String[][] mark = {{"icon_mark_666_parent", ""},
            {"icon_mark_star_parent", ""},
            {"icon_mark_right_parent", ""},
            {"icon_mark_cancel_parent", ""},
            {"icon_mark_heart_parent", ""},
            {"icon_mark_present_parent", ""},
            {"icon_mark_fruit_parent", ""},
            {"icon_mark_candy_parent", ""},
            {"icon_mark_cake_parent", ""},
            {"icon_emoji_smile_parent", "微笑"},
            {"icon_emoji_happy_parent", "开心"},
            {"icon_emoji_laugh_parent", "大笑"},
            {"icon_emoji_surprised_parent", "惊讶"},
            {"icon_emoji_depressed_parent", "郁闷"},
            {"icon_emoji_anger_parent", "怒"},
            {"icon_plane_parent", "飞机"},
            {"icon_car_parent", "汽车"},
            {"icon_train_parent", "火车"},
            {"icon_steamer_parent", "轮船"}
    };

    private List<ScheduleIcons> icons;
    private boolean initIcon = false;

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            // A missing "init" key reads as false, the same as a null bundle.
            initIcon = bundle.getBoolean("init");
        } else {
            initIcon = false;
        }
    }

    @Override
    public boolean isInit() {
        return initIcon;
    }

    @Override
    public List<ScheduleIcons> getIcons() {
        // Built once and cached; later calls return the same list object, so changes a caller
        // makes to it persist.
        if (icons == null) {
            icons = new ArrayList<>();
            ScheduleIcons iconsList = new ScheduleIcons();
            iconsList.setCategory("日常");
            iconsList.setIcons(fullInList(daily));
            icons.add(iconsList);
            iconsList = new ScheduleIcons();
            iconsList.setCategory("学习");
            iconsList.setIcons(fullInList(study));
            icons.add(iconsList);
            iconsList = new ScheduleIcons();
            iconsList.setCategory("娱乐");
            iconsList.setIcons(fullInList(entertainment));
            icons.add(iconsList);
            iconsList = new ScheduleIcons();
            iconsList.setCategory("重要");
            iconsList.setIcons(fullInList(special));
            icons.add(iconsList);
            iconsList = new ScheduleIcons();
            iconsList.setCategory("记号");
            iconsList.setIcons(fullInList(mark));
            icons.add(iconsList);
        }

        return icons;
    }

    /**
     * Every row needs at least two columns, or indexing it throws ArrayIndexOutOfBoundsException.
     */
    private List<ScheduleIcon> fullInList(String[][] arr) {
        List<ScheduleIcon> icons = new ArrayList<>();
        ScheduleIcon icon = null;
        for (int i = 0; i < arr.length; i++) {
            icon = new ScheduleIcon();
            icon.setId(arr[i][0]);
            icon.setName(arr[i][1]);
            icons.add(icon);
        }

        return icons;
    }
}
