package com.vallelia.life.data.api.entity;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.life.database.model.ThirdLogin;

import java.util.List;

/**
 * Wraps a list of ThirdLogin bindings; the field is public as well as exposed through accessors.
 */
public class ThirdLoginEntity extends BaseEntity {

    public List<ThirdLogin> result;

    public List<ThirdLogin> getResult() {
        return result;
    }

    public void setResult(List<ThirdLogin> result) {
        this.result = result;
    }
}
