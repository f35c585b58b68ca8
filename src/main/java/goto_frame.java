/*
    Go to Frame: shows the frame whose number is typed
*/

class goto_frame {
    array app;

    goto_frame(array r) {
        app = r;
    }

    public void goto_framef() {
        int[] v = app.dia.ask("Go to Frame", new String[] {"Frame"}, new int[] {app.ds.fnum + 1});
        if (v != null && v[0] >= 1 && v[0] <= app.ds.totf) {
            app.ds.fnum = v[0] - 1;
            app.showf();
        }
    }
}
