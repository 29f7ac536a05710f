package com.dalriren.vrmeet.utils;

import com.dalriren.vrmeet.bean.information.ContactHelperBean;

import java.util.Map;
import java.util.TreeMap;

/**
 * 联系人列表首字母分组记录：保存每个分组首行的位置和首字母
 */
public class AlphabetUtils {
    /** 分组首行位置 -> 首字母，按位置排序；同一位置再次加入时覆盖 */
    private final TreeMap<Integer, String> sections = new TreeMap<>();

    public AlphabetUtils() {
    }

    /**
     * 记录一个分组的首行
     */
    public void add(ContactHelperBean bean) {
        if (bean == null) {
            return;
        }
        sections.put(bean.getPosition(), bean.getSortKey());
    }

    /**
     * 返回包含 position 这一行的分组的首行位置；position 之前没有记录的分组时返回 -1
     */
    public int getPositionForSection(int position) {
        Map.Entry<Integer, String> entry = sections.floorEntry(position);
        return entry == null ? -1 : entry.getKey();
    }
}
