/*
 * Supplies the health items shown to the user, filtered by a stored id list. getHealthItems always
 * starts from six default items with ids 0 to 5. On first start it saves all six ids under
 * "HEALTH_ITEMS" and returns them all; on later starts it returns only the items whose id is in
 * the saved array.
 */
package com.yc.dizo.datasource;

import com.yc.dizo.utils.SpHighUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 常量存放
 */
public class Constant {

    public static class HealthItem {


        /**
         * The first constructor argument is the id that getHealthItems matches against saved ids;
         * the other arguments are placeholder values. A new list is built on every call.
         */
        private static List<HealthItemBean> getDefaultHealthItems() {
            List<HealthItemBean> healthItems = new ArrayList<>();
            HealthItemBean healthItemBean;
            healthItemBean = new HealthItemBean(0, "心率", "--:--", "--", "bpm", false);
            healthItems.add(healthItemBean);
            healthItemBean = new HealthItemBean(1, "睡眠", "--:--", "--", "", false);
            healthItems.add(healthItemBean);
            healthItemBean = new HealthItemBean(2, "血氧", "--:--", "--", "%", false);
            healthItems.add(healthItemBean);
            healthItemBean = new HealthItemBean(3, "压力", "--:--", "--", "轻度", false);
            healthItems.add(healthItemBean);
            healthItemBean = new HealthItemBean(4, "疲劳度", "--:--", "--", "正常", false);
            healthItems.add(healthItemBean);
            healthItemBean = new HealthItemBean(5, "生理周期", "--:--", "安全期", "", false);
            healthItems.add(healthItemBean);
            return healthItems;
        }

        /**
         * The saved order does not matter, because the outer loop follows the default order. For
         * example, a saved array of {3, 0} returns item 0 and then item 3. An id saved twice adds
         * its item twice, and unknown ids are ignored.
         */
        public static List<HealthItemBean> getHealthItems() {
            List<HealthItemBean> healthItemBeans = getDefaultHealthItems();
            boolean firstStart = SpHighUtils.isFirstStart();
            if (firstStart) {
                int[] tempData = new int[healthItemBeans.size()];
                for (int i = 0; i < healthItemBeans.size(); i++) {
                    tempData[i] = healthItemBeans.get(i).getId();
                }
                // Saved as {0,1,2,3,4,5}, so the next non-first start returns all six items.
                SpHighUtils.putArray("HEALTH_ITEMS", tempData);
            } else {
                int[] preferences = SpHighUtils.getArray("HEALTH_ITEMS");
                List<HealthItemBean> tempHealthItemBeans = new ArrayList<>();
                for (HealthItemBean healthItemBean : healthItemBeans) {
                    for (int code : preferences) {
                        if (healthItemBean.getId() == code) {
                            tempHealthItemBeans.add(healthItemBean);
                        }
                    }
                }
                healthItemBeans = tempHealthItemBeans;
            }
            return healthItemBeans;
        }

        public static void removeHealthItem(int id) {

        }
    }


}
