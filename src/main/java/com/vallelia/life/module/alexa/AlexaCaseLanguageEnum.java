package com.vallelia.life.module.alexa;

import android.text.TextUtils;

import java.util.ArrayList;

public enum  AlexaCaseLanguageEnum {

    /**
     * Each constant holds one sample phrase in seven languages, in the order de, en, es, fr, it,
     * ja, pt, matching the constructor parameters.
     */
    TIMER("Stelle einen 5-Minuten-Timer ein.","Set a 5 minute timer.", "Establecer un temporizador de 5 minutos.",
            "Réglez une minuterie de 5\u00a0minutes.","Imposta un timer di 5 minuti.", "5分間のタイマーをセットして。",
            "Define o tempo para 5 minutos."),
    ALARM("Alarm auf 19:00 Uhr einstellen","Set an alarm for 7pm.","Establecer una alarma a las 19:00",
            "Régler une alarme sur 19\u00a0h","Impostare una sveglia alle 19:00","午後7時にアラームをセットする",
            "Definir um alarme para as 19:00"),
    /**
     * Empty strings here mean no translation; the getters then fall back to the English text.
     */
    HR("","What is my heart rate?", "Cuál es mi ritmo cardíaco", "Quel est mon fréquence cardiaque",
            "Qual è il mio frequenza cardiaca","",""),
    SPORT("Start Yoga Übung","Start yoga.","Empieza el ejercicio de yoga","Commencer le Exercice de yoga",
            "Iniziare la Esercizio di yoga","ヨガの練習開始","Ligar ioga"),
    SHOPPING_LIST("Eiscreme zu meiner Einkaufsliste hinzufügen.","Add ice cream to my shopping list.",
            "Añadir helado a mi lista de la compra.","Ajoute de la glace à ma liste de courses.",
            "Aggiungi il gelato alla mia lista della spesa.","アイスクリームを買い物リストに追加して。",
            "Adiciona gelado à minha lista de compras.");
    String de;
    String en;
    String es;
    String fr;
    String it;
    String ja;
    String pt;

    /**
     * Every constant is added to this list; a constant left out of it still gets its English text
     * from the getters.
     */
    static ArrayList<AlexaCaseLanguageEnum> list = new ArrayList<>();

    static {
        list.add(TIMER);
        list.add(ALARM);
        list.add(HR);
        list.add(SPORT);
        list.add(SHOPPING_LIST);
    }

    AlexaCaseLanguageEnum(String de, String en, String es, String fr, String it, String ja, String pt) {
        this.de = de;
        this.en = en;
        this.es = es;
        this.fr = fr;
        this.it = it;
        this.ja = ja;
        this.pt = pt;
    }

    /**
     * Matches only the start of the language tag, so "de-AT" or "pt_BR" map to de or pt. Unknown
     * languages get English. The result is wrapped in double quotes, e.g. "Start yoga." becomes
     * "\"Start yoga.\"". A null language throws.
     */
    public static String getAlexaCaseTxt(String language, AlexaCaseLanguageEnum same) {
        if (language.startsWith("de")) {
            return "\""+getDe(same)+"\"";
        }
        if (language.startsWith("en")) {
            return "\""+getEn(same)+"\"";
        }
        if (language.startsWith("es")) {
            return "\""+getEs(same)+"\"";
        }
        if (language.startsWith("fr")) {
            return "\""+getFr(same)+"\"";
        }
        if (language.startsWith("it")) {
            return "\""+getIt(same)+"\"";
        }
        if (language.startsWith("ja")) {
            return "\""+getJa(same)+"\"";
        }
        if (language.startsWith("pt")) {
            return "\""+getPt(same)+"\"";
        }
        return "\""+getEn(same)+"\"";
    }

    /**
     * The result always starts as the English text and is replaced only when this language's text
     * is non-empty, e.g. getDe(HR) returns "What is my heart rate?". The other language getters
     * below follow the same rule.
     */
    public static String getDe(AlexaCaseLanguageEnum same) {
        String text = same.en;
        for (AlexaCaseLanguageEnum e : list) {
            if (e == same) {
                // This checks the constant's own field, so the list lookup only decides whether
                // this fallback check runs at all.
                if (!TextUtils.isEmpty(same.de)) {
                    text = same.de;
                }
                break;
            }
        }
        return text;
    }
    public static String getEn(AlexaCaseLanguageEnum same) {
        String text = same.en;
        for (AlexaCaseLanguageEnum e : list) {
            if (e == same) {
                if (!TextUtils.isEmpty(same.en)) {
                    text = same.en;
                }
                break;
            }
        }
        return text;
    }
    public static String getEs(AlexaCaseLanguageEnum same) {
        String text = same.en;
        for (AlexaCaseLanguageEnum e : list) {
            if (e == same) {
                if (!TextUtils.isEmpty(same.es)) {
                    text = same.es;
                }
                break;
            }
        }
        return text;
    }
    public static String getFr(AlexaCaseLanguageEnum same) {
        String text = same.en;
        for (AlexaCaseLanguageEnum e : list) {
            if (e == same) {
                if (!TextUtils.isEmpty(same.fr)) {
                    text = same.fr;
                }
                break;
            }
        }
        return text;
    }
    public static String getIt(AlexaCaseLanguageEnum same) {
        String text = same.en;
        for (AlexaCaseLanguageEnum e : list) {
            if (e == same) {
                if (!TextUtils.isEmpty(same.it)) {
                    text = same.it;
                }
                break;
            }
        }
        return text;
    }
    public static String getJa(AlexaCaseLanguageEnum same) {
        String text = same.en;
        for (AlexaCaseLanguageEnum e : list) {
            if (e == same) {
                if (!TextUtils.isEmpty(same.ja)) {
                    text = same.ja;
                }
                break;
            }
        }
        return text;
    }
    public static String getPt(AlexaCaseLanguageEnum same) {
        String text = same.en;
        for (AlexaCaseLanguageEnum e : list) {
            if (e == same) {
                if (!TextUtils.isEmpty(same.pt)) {
                    text = same.pt;
                }
                break;
            }
        }
        return text;
    }
}
