package com.vallelia.ble.protocol.model;

/**
 * Sport type codes are plain int constants, not an enum, so any int can be passed where a type is
 * expected.
 */
public class Sport100Type {
    public static final int SPORT_TYPE_NULL = 0;
    public static final int SPORT_TYPE_WALK = 1;
    public static final int SPORT_TYPE_RUN = 2;
    public static final int SPORT_TYPE_CYCLING = 3;
    public static final int SPORT_TYPE_ONFOOT = 4;
    public static final int SPORT_TYPE_SWIM = 5;
    public static final int SPORT_TYPE_CLIMB = 6;

    public static final int SPORT_TYPE_BADMINTON = 7;
    public static final int SPORT_TYPE_OTHER = 8;
    public static final int SPORT_TYPE_FITNESS = 9;
    public static final int SPORT_TYPE_DYNAMIC = 10;
    public static final int SPORT_TYPE_ELLIPOSID = 11;
    public static final int SPORT_TYPE_TREADMILL = 12;

    public static final int SPORT_TYPE_SIT_UP = 13;
    public static final int SPORT_TYPE_PUSHUP = 14;
    public static final int SPORT_TYPE_DUMBBELLS = 15;
    public static final int SPORT_TYPE_LIFTING = 16;
    public static final int SPORT_TYPE_AEROBICS = 17;
    public static final int SPORT_TYPE_YOGA = 18;
    public static final int SPORT_TYPE_ROPE = 19;

    public static final int SPORT_TYPE_PINGPONG = 20;
    public static final int SPORT_TYPE_BASKETBALL = 21;
    public static final int SPORT_TYPE_SOCKER = 22;
    public static final int SPORT_TYPE_VOLLEYBALL = 23;
    public static final int SPORT_TYPE_TENNISBALL = 24;
    public static final int SPORT_TYPE_GOLF = 25;
    public static final int SPORT_TYPE_BASEBALL = 26;
    public static final int SPORT_TYPE_SKI = 27;

    public static final int SPORT_TYPE_ROLLER = 28;
    public static final int SPORT_TYPE_DANCING = 29;
    /**
     * Code 30 has no constant here, and the value after 31 jumps to the 32 to 39 block declared
     * further down.
     */
    public static final int SPORT_TYPE_ROLLER_MACHINE = 31;

    public static final int SPORT_TYPE_SQUARE_DANCE = 36;
    public static final int SPORT_TYPE_PLANK = 37;
    public static final int SPORT_TYPE_GYM = 38;
    public static final int SPORT_TYPE_AEROBICS_OXYGEN = 39;

    /**
     * Codes in this block are declared out of numeric order, for example outdoor run 48 before
     * indoor run 49, so check for reuse by searching values before adding a new one.
     */
    public static final int SPORT_TYPE_PILATES = 32;
    public static final int SPORT_TYPE_CROSS_TRAIN = 33;
    public static final int SPORT_TYPE_CARDIO = 34;
    public static final int SPORT_TYPE_ZUMBA = 35;
    public static final int SPORT_TYPE_ELLIPTICAL = 56;
    public static final int SPORT_TYPE_ROWER = 57;
    public static final int SPORT_TYPE_HIIT = 58;
    public static final int SPORT_TYPE_INDOOR_RUN = 49;
    public static final int SPORT_TYPE_OUTDOOR_RUN = 48;
    public static final int SPORT_TYPE_INDOOR_CYCLE = 51;
    public static final int SPORT_TYPE_OUTDOOR_CYCLE = 50;
    public static final int SPORT_TYPE_INDOOR_WALK = 53;
    public static final int SPORT_TYPE_OUTDOOR_WALK = 52;
    public static final int SPORT_TYPE_POOL_SWIM = 54;
    public static final int SPORT_TYPE_WATER_SWIM = 55;

    /**
     * Codes from 100 upward are scattered across this block rather than sorted; pull up is 112
     * while opening and closing jump is 114.
     */
    public static final int SPORT_TYPE_OPENING_AND_CLOSING_JUMP = 114;
    public static final int SPORT_TYPE_PULL_UP = 112;
    public static final int SPORT_TYPE_SQUAT = 115;
    public static final int SPORT_TYPE_HIGH_LEG_LIFT = 116;
    public static final int SPORT_TYPE_BOXING = 117;
    public static final int SPORT_TYPE_BARBELL = 118;
    public static final int SPORT_TYPE_MARTIAL_ART = 119;
    public static final int SPORT_TYPE_TAI_CHI = 120;//太极
    public static final int SPORT_TYPE_TAEKWONDO = 121;//跆拳道
    public static final int SPORT_TYPE_KARATE = 122;//空手道
    public static final int SPORT_TYPE_FREE_FIGHT = 123;//自由搏击
    public static final int SPORT_TYPE_FENCING = 124;//击剑
    public static final int SPORT_TYPE_ARCHERY = 125;//射箭
    public static final int SPORT_TYPE_ARTISTIC_GYMNASTICS = 126;//艺术体操
    public static final int SPORT_TYPE_HORIZONTAL_BAR = 127;//单杠
    public static final int SPORT_TYPE_PARALLEL_BARS = 128;//双杠
    public static final int SPORT_TYPE_WALKING_MACHINE = 129;//漫步机
    public static final int SPORT_TYPE_MOUNTAINEERING_MACHINE = 130;//登山机
    public static final int SPORT_TYPE_BOWLING = 131;//保龄球
    public static final int SPORT_TYPE_BILLIARDS = 132;//台球
    public static final int SPORT_TYPE_HOCKEY = 133;//曲棍球
    public static final int SPORT_TYPE_RUGBY = 134;//橄榄球
    public static final int SPORT_TYPE_SQUASH = 135;//壁球
    public static final int SPORT_TYPE_SOFTBALL = 136;//垒球
    public static final int SPORT_TYPE_HANDBALL = 137;//手球
    public static final int SPORT_TYPE_SHUTTLECOCK = 138;//毽球
    public static final int SPORT_TYPE_BEACH_SOCCER = 139;//沙滩足球
    public static final int SPORT_TYPE_SEPAKTAKRAW = 140;//藤球
    public static final int SPORT_TYPE_DODGEBALL = 141;//躲避球
    /**
     * Cricket uses 75, well below its neighbours, so a range check on 100 and above would reject
     * it.
     */
    public static final int SPORT_TYPE_CRICKET = 75;//板球
    public static final int SPORT_TYPE_CORE_TRAINING = 102;//核心训练
    public static final int SPORT_TYPE_FREE_TRAINING = 100;//自由训练
    public static final int SPORT_TYPE_STEPPER = 103;//踏步机
    public static final int SPORT_TYPE_FUNCTIONAL_STRENGTH_TRAINING = 101;//功能性力量训练
    public static final int SPORT_TYPE_ORGANIZE_AND_RELAX = 104;//组织放松
    public static final int SPORT_TYPE_CLIMB_BUILDING = 158;//爬楼梯
    public static final int SPORT_TYPE_TRADITIONAL_STRENGTH_TRAINING = 110;//传统力量训练
    public static final int SPORT_TYPE_DARTS = 156;//飞镖
    public static final int SPORT_TYPE_RIDING = 157;//骑马
    public static final int SPORT_TYPE_KITE_FLYING = 159;//放风筝
    public static final int SPORT_TYPE_GO_FISHING = 160;//钓鱼
    public static final int SPORT_TYPE_SLED = 161;//雪橇
    public static final int SPORT_TYPE_SNOWMOBILE = 162;//雪地摩托车
    public static final int SPORT_TYPE_SNOWBOARDING = 163;//单板滑雪
    public static final int SPORT_TYPE_SNOW_SPORTS = 164;//冰雪运动
    public static final int SPORT_TYPE_ALPINE_SKIING = 165;//高山滑雪
    public static final int SPORT_TYPE_CROSS_COUNTRY_SKIING = 166;//越野滑雪
    public static final int SPORT_TYPE_CURLING = 167;//冰壶
    public static final int SPORT_TYPE_ICE_HOCKEY = 168;//冰球
    public static final int SPORT_TYPE_WINTER_BIATHLON = 169;//冬季两项
    public static final int SPORT_TYPE_SURFING = 170;//冲浪
    public static final int SPORT_TYPE_SAILBOAT = 171;//帆船
    public static final int SPORT_TYPE_SAILBOARD = 172;//帆板
    public static final int SPORT_TYPE_KAYAK = 173;//皮划艇
    public static final int SPORT_TYPE_MOTORBOAT = 174;//摩托艇
    public static final int SPORT_TYPE_ROWBOAT = 175;//划艇
    public static final int SPORT_TYPE_ROWING = 176;//赛艇
    public static final int SPORT_TYPE_DRAGON_BOAT = 177;//龙舟
    public static final int SPORT_TYPE_WATER_POLO = 178;//水球
    public static final int SPORT_TYPE_DRIFT = 179;//漂流
    public static final int SPORT_TYPE_SKATE = 180;//滑板
    public static final int SPORT_TYPE_ROCK_CLIMBING = 181;//攀岩
    public static final int SPORT_TYPE_BUNGEE_JUMPING = 182;//蹦极
    public static final int SPORT_TYPE_PARKOUR = 183;//跑酷
    public static final int SPORT_TYPE_BMX = 184;//极限单车
    /**
     * Codes 152 to 155 sit after 184 in source order though numerically they precede 156.
     */
    public static final int SPORT_TYPE_HIP_HOP = 152;//嘻哈
    public static final int SPORT_TYPE_BALLET = 153;//芭蕾
    public static final int SPORT_TYPE_SOCIAL_DANCE = 154;//社交舞
    public static final int SPORT_TYPE_FRISBEE = 155;//飞盘
    public static final int SPORT_TYPE_ORIENTEERING = 200;//定向
    public static final int SPORT_TYPE_PARACHUTING = 199;//跳伞

    /**
     * The values 187, 188 and 198 to 201 close this list out of order; gaps such as 185, 186 and
     * 189 to 197 have no constants.
     */
    public static final int SPORT_TYPE_BATTLE_ROPE = 198;//战绳
    public static final int SPORT_TYPE_MOUNTAIN_BIKING = 201;//山地自行车
    public static final int SPORT_TYPE_STANDINGSTROKE = 188;//车上站桩
    public static final int SPORT_TYPE_FOOTVOLLEY = 187;//足球排球

}
