/*
 * Pairs a training step total with a count of completed training days.
 */
package com.yc.pedometer.info;

public class TrainingDoneStep {
    private int trainingTotalSteps = 0;
    private int trainingDoneDay = 0;

    /**
     * This is the only constructor and it requires both values, so the zero initializers above are
     * always overwritten.
     */
    public TrainingDoneStep(int trainingTotalSteps, int trainingDoneDay) {
        this.trainingTotalSteps = trainingTotalSteps;
        this.trainingDoneDay = trainingDoneDay;
    }

    public int getTrainingTotalSteps() {
        return trainingTotalSteps;
    }

    public void setTrainingTotalSteps(int trainingTotalSteps) {
        this.trainingTotalSteps = trainingTotalSteps;
    }

    public int getTrainingDoneDay() {
        return trainingDoneDay;
    }

    public void setTrainingDoneDay(int trainingDoneDay) {
        this.trainingDoneDay = trainingDoneDay;
    }
}
