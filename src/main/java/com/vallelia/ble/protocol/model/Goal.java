package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**Description：
 *  每日目标参数类型有三种: 1.只含有sport_step；2.只含有sleep_time；3.都包含。
 *  当type=0x07,为走路目标
 */
public class Goal implements Serializable {


    private static final long serialVersionUID = 1;

    public int sport_step;

    /**
     * Still printed by toString and still serialized, so removing it changes the serialized form.
     */
    @Deprecated
    public int sleep_time;

    public int walk_goal_steps;

    /**
     * Defaults to 0x01, a normal goal; setting 0x07 marks walk_goal_steps as the walking step
     * target.
     */
    public int target_type = 0x01;//type=01代表普通目标，type=07代表走路目标步数
    @Override
    public String toString() {
        return "Goal{" +
                "sport_step=" + sport_step +
                ", sleep_time=" + sleep_time +
                ", walk_goal_steps=" + walk_goal_steps +
                ", target_type=" + target_type +
                '}';
    }
}
