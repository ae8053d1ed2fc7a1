package com.vallelia.life.database.model.middleModel;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.life.database.model.UserAgreementAndPrivacyVersionData;

import java.util.List;

/**
 * Response wrapper whose payload is a list of agreement and privacy version records.
 */
public class UserAgreementAndPrivacyVersionEntity extends BaseEntity {
    public List<UserAgreementAndPrivacyVersionData> result;
}
