// Stand-in for PugNotification (br.com.goncalves.pugnotification): the progress part of a
// notification; build() posts it under the Load's identifier.
package br.com.goncalves.pugnotification.notification;

public class Progress {

    private final Load load;

    Progress(Load load) {
        this.load = load;
    }

    public Progress value(int progress, int max, boolean indeterminate) {
        load.builder.setProgress(max, progress, indeterminate);
        return this;
    }

    public void build() {
        load.notifyNow();
    }
}
