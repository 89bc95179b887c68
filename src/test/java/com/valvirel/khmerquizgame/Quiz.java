package com.valvirel.khmerquizgame;

import android.content.Context;

import com.valvirel.objects.KhmerRender;
import com.valvirel.objects.Question;

import java.util.ArrayList;
import java.util.List;

/** Plays a game as a person who knows the answers: finds the question on screen among the rows its helpers serve. */
class Quiz {
    static final String[] BUTTONS = {"btnanswer1", "btnanswer2", "btnanswer3", "btnanswer4"};
    /** The prize labels of the 15 rungs. */
    static final String[] PRIZES = {"10,000", "20,000", "30,000", "50,000", "100,000", "200,000", "400,000",
            "800,000", "1,600,000", "3,200,000", "6,400,000", "12,500,000", "25,000,000", "50,000,000", "100,000,000"};

    private final Phone phone;
    private final List<Question> rows = new ArrayList<>();
    private final KhmerRender render = new KhmerRender();

    /** helpers: class names of the question helpers the game on screen reads. */
    Quiz(Phone phone, String... helpers) {
        this.phone = phone;
        try {
            for (String helper : helpers) {
                Object h = Class.forName(helper).getConstructor(Context.class).newInstance(phone.top());
                @SuppressWarnings("unchecked")
                List<Question> list = (List<Question>) h.getClass().getMethod("getAllQuestions").invoke(h);
                rows.addAll(list);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static String[] levels(String pkg, String first, String pattern) {
        String[] names = new String[15];
        names[0] = pkg + first;
        for (int i = 2; i <= 15; i++) {
            names[i - 1] = pkg + String.format(pattern, i);
        }
        return names;
    }

    /** The row shown now, or null when the question is not one of the helpers' rows. */
    Question shown() {
        String question = phone.text("txtquestion");
        question = question.substring(question.indexOf('.') + 1);
        for (Question q : rows) {
            if (render.renderKhmer(q.getQUESTION()).equals(question)) {
                return q;
            }
        }
        return null;
    }

    /** The id name of the answer button that holds the right answer (right) or one that does not. */
    String button(boolean right) {
        String answer = render.renderKhmer(shown().getANSWER()).trim();
        for (String b : BUTTONS) {
            String option = phone.text(b);
            boolean holds = option.substring(option.indexOf('.') + 1).trim().equalsIgnoreCase(answer);
            if (holds == right) {
                return b;
            }
        }
        throw new IllegalStateException("no such answer on screen");
    }

    /** The seconds the game clock shows. */
    int seconds() {
        return Integer.parseInt(phone.text("txtduration").replace(" s", ""));
    }

    /** Waits until the answers can be tapped (the game enables them 2.8 s after a question shows). */
    void waitForAnswers() {
        if (!phone.passUntil(() -> phone.dialog() == null && phone.view(BUTTONS[0]).isEnabled(), 4000)) {
            throw new IllegalStateException("the answers were not enabled");
        }
    }

    /** Answers the question on screen, rightly or wrongly, and returns the button tapped. */
    String answer(boolean right) {
        waitForAnswers();
        String b = button(right);
        phone.tap(b);
        return b;
    }

    /** After an answer: waits for the next question (3 s) or for the result dialog. */
    void waitForNext(int questionNumber) {
        phone.passUntil(() -> phone.dialog() != null || phone.text("txtquestion").startsWith(questionNumber + "."), 4500);
    }
}
