package com.vallelia.life.module.sport.history.newswim;

/**
 * One unit of distance's share of an interval's time, rest, strokes, SWOLF and pace.
 */
public class SportSwimBean {

    double swimTime;
    double restTime;
    double swimCounnt;
    double swolf;

    double avgPace;

}
