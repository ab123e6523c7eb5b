/*
 * Groups the data for one index screen: a work-status block, order and advice lists, an answer, a
 * help-item block and a red-point flag. Several accessors turn raw text into booleans:
 * isOrderUpdate on the red-point flag, getStatus and getWorkstatus in WorkStatusBean, and the
 * three ...IsNew methods in ItemBean. Each compares against one exact text, and all but
 * isOrderUpdate treat null as false. getTech creates an empty WorkStatusBean the first time it
 * finds none, so callers never receive null from it.
 */
package com.dalberen.framework.bean;

import java.util.ArrayList;

public class IndexBean {
    private WorkStatusBean tech;
    private ArrayList<OrderBean> order;
    private ArrayList<NoOrderItemBean> advice;
    private AnswerBean answer;
    private ItemBean helps;
    private String userRedPoint;
    private final String ORDER_UPDATE_FALSE = "0";

    public ArrayList<NoOrderItemBean> getAdvice() {
        return advice;
    }

    public AnswerBean getAnswer() {
        return answer;
    }

    public ItemBean getHelps() {
        return helps;
    }

    public ArrayList<OrderBean> getOrder() {
        return order;
    }

    /**
     * On the first call with no tech set, this creates and stores an empty WorkStatusBean, so both
     * of its checks report false instead of callers hitting null.
     */
    public WorkStatusBean getTech() {
        if (tech == null) tech = new WorkStatusBean();
        return tech;
    }

    public String getUserRedPoint() {
        return userRedPoint;
    }

    /**
     * True unless userRedPoint is exactly "0". "0" gives false, while null, "1" or any other text
     * gives true, so a missing value shows as an update.
     */
    public boolean isOrderUpdate() {
        return !ORDER_UPDATE_FALSE.equals(userRedPoint);
    }

    public void setAdvice(ArrayList<NoOrderItemBean> advice) {
        this.advice = advice;
    }

    public void setAnswer(AnswerBean answer) {
        this.answer = answer;
    }

    public void setHelps(ItemBean helps) {
        this.helps = helps;
    }

    public void setOrder(ArrayList<OrderBean> order) {
        this.order = order;
    }

    public void setTech(WorkStatusBean tech) {
        this.tech = tech;
    }

    public void setUserRedPoint(String userRedPoint) {
        this.userRedPoint = userRedPoint;
    }

    public static class WorkStatusBean {
        private String status; //企业认证状态
        private String workstatus; //工作状态
        private final String WORK_STATUS_ON = "1"; //工作

        /**
         * Returns a boxed Boolean built from status: "2" or "4" gives true, and null or any other
         * text, such as "3", gives false. It never returns null.
         */
        public Boolean getStatus() {
            return status != null && (status.equals(String.valueOf(2))
                    || status.equals(String.valueOf(4)));   //公司认证状态
        }

        /**
         * True only for the exact text "1"; null or any other value reads as not working.
         */
        public boolean getWorkstatus() {
            return workstatus != null && workstatus.equals(WORK_STATUS_ON);
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setWorkstatus(String workstatus) {
            this.workstatus = workstatus;
        }
    }

    public static class ItemBean {
        private String guide;
        private String is_new_guide;
        private String is_new_notice;
        private String is_new_skill;
        private String notice;
        private String skill;
        private final String IS_NEW = "1";

        public String getGuide() {
            return guide;
        }

        /**
         * Each ...IsNew method checks its own flag against "1", so null or any other value means
         * not new.
         */
        public boolean getGuideIsNew() {
            return is_new_guide != null && is_new_guide.equals(IS_NEW);
        }

        public String getIs_new_guide() {
            return is_new_guide;
        }

        public String getIs_new_notice() {
            return is_new_notice;
        }

        public String getIs_new_skill() {
            return is_new_skill;
        }

        public String getNotice() {
            return notice;
        }

        public boolean getNoticeIsNew() {
            return is_new_notice != null && is_new_notice.equals(IS_NEW);
        }

        public String getSkill() {
            return skill;
        }

        public boolean getSkillIsNew() {
            return is_new_skill != null && is_new_skill.equals(IS_NEW);
        }

        public void setGuide(String guide) {
            this.guide = guide;
        }

        public void setIs_new_guide(String is_new_guide) {
            this.is_new_guide = is_new_guide;
        }

        public void setIs_new_notice(String is_new_notice) {
            this.is_new_notice = is_new_notice;
        }

        public void setIs_new_skill(String is_new_skill) {
            this.is_new_skill = is_new_skill;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }
    }

}
