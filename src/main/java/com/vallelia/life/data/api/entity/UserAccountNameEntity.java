/*
 * Holds a list of account choices on top of BaseEntity, each choice being a login name, a nickname
 * and an avatar link. Accounts come either from an answer or from the three-argument constructor.
 * Only the list has a setter; each account is read through its getters.
 */
package com.vallelia.life.data.api.entity;

import com.vallelia.common.net.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The accounts that one e-mail address stands for, of which the user picks the one to log in with.
 */
public class UserAccountNameEntity extends BaseEntity {

    private List<AccountBean> result;

    public List<AccountBean> getResult() {
        return result;
    }

    public void setResult(List<AccountBean> result) {
        this.result = result;
    }

    /**
     * Serializable, so a chosen account can be stored or passed whole.
     */
    public static class AccountBean implements Serializable {
        private String name;
        private String nickName;
        private String headImageUrl;

        public AccountBean() {
        }

        /**
         * Stores the three values as given, nulls included.
         */
        public AccountBean(String name, String nickName, String headImageUrl) {
            this.name = name;
            this.nickName = nickName;
            this.headImageUrl = headImageUrl;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }
    }
}
