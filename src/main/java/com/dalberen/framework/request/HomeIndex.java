/*
 * Caches home-page data in SharedPrefs and fetches or updates it on the server. loadIndex fetches
 * the page for the session passid, and saveIndex writes the given beans into the cache. loadItem
 * and loadAnswer rebuild beans from that cache, using "" for any missing key. Each section title
 * is stored with a highlight flag, which isFlagOn tests against "1". clearIndexCache empties the
 * titles and raises every flag, and submitWorkStatus sends whatever setWorkStatus stored last.
 */
package com.dalberen.framework.request;

import com.dalberen.account.session.SessionManager;
import com.dalberen.framework.bean.AnswerBean;
import com.dalberen.framework.bean.IndexBean.ItemBean;
import com.dalberen.framework.bean.IndexBean.WorkStatusBean;
import com.dalberen.framework.http.RequestParams;
import com.dalberen.framework.util.SharedPrefs;

/**
 * 首页数据请求及本地缓存
 *
 */
public class HomeIndex extends BaseRequest {

    /**
     * Title keys read by loadItem and compared in saveIndex; clearIndexCache writes the same keys
     * as literals, so any rename must change both places.
     */
    private final String noticeTitleKey = "index_notice_title";
    private final String guideTitleKey = "index_guide_title";
    private final String skillTitleKey = "index_skill_title";




    /**
     * Reads only from the cache, never the network; on a fresh install every title and highlight
     * field is "".
     */
    public ItemBean loadItem(){
        ItemBean itemBean = new ItemBean();

        itemBean.setNotice(SharedPrefs.getString(noticeTitleKey,""));
        itemBean.setIs_new_notice(SharedPrefs.getString("index_notice_hightlight",""));

        itemBean.setGuide(SharedPrefs.getString(guideTitleKey,""));
        itemBean.setIs_new_guide(SharedPrefs.getString("index_guide_hightlight",""));

        itemBean.setSkill(SharedPrefs.getString(skillTitleKey,""));
        itemBean.setIs_new_skill(SharedPrefs.getString("index_skill_hightlight",""));

        return itemBean;

    }



    public void loadIndex(ApiCallback callback){
        SessionManager sessionManager = SessionManager.getInstance();
        String url = "http://service.example/api/V22/index/" + sessionManager.getPassid();
        get(url, callback);
    }


    /**
     * A null bean leaves the answer cache unchanged; otherwise all five answer keys are
     * overwritten, even when the values have not changed.
     */
    public void saveAnswer(AnswerBean bean){
        if (bean!=null){
            SharedPrefs.putString("index_answer_title",bean.getExplain());
            SharedPrefs.putString("index_answer_is_show",bean.getIs_show());
            SharedPrefs.putString("index_answer_hightlight",bean.getIs_new_notice());
            SharedPrefs.putString("index_answer_tip_url",bean.getTips_url());
            SharedPrefs.putString("index_answer_link_url",bean.getLink());
        }
    }

    public void saveIndex(ItemBean itemBean,WorkStatusBean workStatusBean,AnswerBean answerBean){
        // 标题有变化时才更新标题及其高亮标记
        if (itemBean!=null){
            // The highlight is rewritten only together with a changed title. With cached "A" and
            // new "A", the old flag stays; with new "B", both "B" and the new flag are stored. A
            // null new title always counts as changed, because String.equals(null) is false.
            if (!SharedPrefs.getString(noticeTitleKey,"").equals(itemBean.getNotice())){
                SharedPrefs.putString(noticeTitleKey,itemBean.getNotice());
                SharedPrefs.putString("index_notice_hightlight", itemBean.getIs_new_notice());
            }

            if (!SharedPrefs.getString(guideTitleKey,"").equals(itemBean.getGuide())){
                SharedPrefs.putString(guideTitleKey,itemBean.getGuide());
                SharedPrefs.putString("index_guide_hightlight", itemBean.getIs_new_guide());
            }

            if (!SharedPrefs.getString(skillTitleKey,"").equals(itemBean.getSkill())){
                SharedPrefs.putString(skillTitleKey,itemBean.getSkill());
                SharedPrefs.putString("index_skill_hightlight", itemBean.getIs_new_skill());
            }
        }

        if (workStatusBean!=null){
            // Stored as a boolean under its own key, and written every time the bean is present,
            // with no compare step.
            SharedPrefs.putBoolean("index_user_work_staus",workStatusBean.getWorkstatus());
        }

        // Runs even when itemBean or workStatusBean is null, since saveAnswer does its own null
        // check.
        saveAnswer(answerBean);
    }



    /**
     * Must be set by setWorkStatus before submitWorkStatus, which sends it as the workstatus
     * field.
     */
    private String workStatus;

    public void setWorkStatus(String workStatus){
        this.workStatus = workStatus;
    }



    public AnswerBean loadAnswer(){
        AnswerBean bean = new AnswerBean();
        bean.setExplain(SharedPrefs.getString("index_answer_title",""));
        bean.setIs_show(SharedPrefs.getString("index_answer_is_show",""));
        bean.setIs_new_notice(SharedPrefs.getString("index_answer_hightlight",""));
        bean.setLink(SharedPrefs.getString("index_answer_link_url",""));
        bean.setTips_url(SharedPrefs.getString("index_answer_tip_url",""));
        return bean;
    }


    public void submitWorkStatus(ApiCallback callback){
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("workstatus",workStatus);
        requestParams.addParam("acttype", "changeWorkStatus");

        // Posts to the same technicians endpoint that TechnicianRequest uses; the acttype value
        // changeWorkStatus tells this call apart from those.
        postJson("http://service.example/api/V22/technicians/",requestParams,callback);
    }

    public final String valueOn = "1";



    public boolean isFlagOn(String flag){

        // A missing key reads as "" and so yields false; only the exact text "1" yields true.
        return SharedPrefs.getString(flag,"").equals(valueOn);
    }

    /**
     * 清空首页缓存的标题，并重置高亮标记
     */
    public void clearIndexCache(){
        // Empty titles make the next saveIndex treat every non-empty title as changed, so each one
        // is stored together with its highlight flag.
        SharedPrefs.putString("index_notice_title","");
        SharedPrefs.putString("index_notice_hightlight",valueOn);

        SharedPrefs.putString("index_guide_title","");
        SharedPrefs.putString("index_guide_hightlight",valueOn);

        SharedPrefs.putString("index_skill_title","");
        SharedPrefs.putString("index_skill_hightlight",valueOn);

        // Only the answer's show flag is reset, to "0"; its other cached answer keys keep their
        // values.
        SharedPrefs.putString("index_answer_is_show","0");
    }



}
