/*
 * Sorts contacts so that the "@" group comes first, the "#" group comes last, and all other
 * contacts are ordered by plain string comparison of their pinyin.
 */
package com.sj4399.mcpetool.app.widget.contactview;

import java.util.Comparator;

/**
 * 实现联系人按照拼音顺序排序
 */
public class ContactComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // The comparator is raw, so any element that is not a ContactItemEntity throws
        // ClassCastException, and a null tag or pinyin throws NullPointerException.
        ContactItemEntity entity1 = (ContactItemEntity) o1;
        ContactItemEntity entity2 = (ContactItemEntity) o2;
        return compareContactItems(entity1, entity2);

    }

    /**
     * 比较拼音优先级
     */
    public int compareContactItems(ContactItemEntity entity1, ContactItemEntity entity2) {
        // For example, "@" against "A" gives -1 from the first clause, and "A" against "#" gives
        // -1 from the second. Two "@" contacts or two "#" contacts fall through to the pinyin
        // comparison.
        if ((entity1.getTag().equals("@") && !entity2.getTag().equals("@"))
                || (entity2.getTag().equals("#") && !entity1.getTag().equals("#"))) {
            return -1;
        } else if ((entity1.getTag().equals("#") && !entity2.getTag().equals("#"))
                || (entity2.getTag().equals("@") && !entity1.getTag().equals("@"))) {
            return 1;
        } else {
            return entity1.getPinyin().compareTo(entity2.getPinyin());
        }
    }

}
