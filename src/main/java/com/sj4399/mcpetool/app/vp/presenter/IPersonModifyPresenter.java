package com.sj4399.mcpetool.app.vp.presenter;

public interface IPersonModifyPresenter {

    /**
     * @param birth
     * @param interest
     * @param industryId
     * @param sex
     * @param sign
     */
    void modifyUserData(String birth, String interest, String industryId, String sex, String sign);

    /**
     * The head is given as a path string, not a File.
     */
    void modifyHead(String path);

    /**
     * 修改昵称
     * @param nick
     */
    void modifyNick(String nick);
}
