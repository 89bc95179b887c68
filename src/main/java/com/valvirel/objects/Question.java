package com.valvirel.objects;

/**
 * One quiz row: the question, its four options and the answer, which holds the text of one option.
 */
public class Question {
    private final String QUESTION;
    private final String OPTA;
    private final String OPTB;
    private final String OPTC;
    private final String OPTD;
    private final String ANSWER;

    public Question(String question, String optA, String optB, String optC, String optD, String answer) {
        QUESTION = question;
        OPTA = optA;
        OPTB = optB;
        OPTC = optC;
        OPTD = optD;
        ANSWER = answer;
    }

    public String getQUESTION() {
        return QUESTION;
    }

    public String getOPTA() {
        return OPTA;
    }

    public String getOPTB() {
        return OPTB;
    }

    public String getOPTC() {
        return OPTC;
    }

    public String getOPTD() {
        return OPTD;
    }

    public String getANSWER() {
        return ANSWER;
    }
}
