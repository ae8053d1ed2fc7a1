package com.vallelia.life.database.model.middleModel;

import com.vallelia.life.database.model.SportHealth;

import java.util.List;

/**
 * Request body carrying a batch of SportHealth records in datas.
 */
public class UploadSportHealth {
    public List<SportHealth> datas;
}
