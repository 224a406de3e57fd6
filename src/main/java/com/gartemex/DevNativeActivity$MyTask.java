/*
 * Drives a simulated progress value on a 50 ms loop. Each run advances along a curve scaled by
 * level and sends message 0 with the value to the activity's handler. After finish(), it moves
 * toward 100 in fixed steps and sends message 1.
 */
package com.gartemex;

class DevNativeActivity$MyTask implements  Runnable{
        final DevNativeActivity activity;
        int elapsed;
        boolean finished;
        int level;
        int progress;
        int step;
        boolean stopped;


        DevNativeActivity$MyTask(DevNativeActivity activity){
            this.activity = activity;
            elapsed = 0;
            finished = false;
            level = 3;
            progress = 0;
            step = 0;
            stopped = false;
        }

        void stop(){
            stopped  = true;
        }
        /**
         * Leaves step and stopped untouched, so the old step stays until finish() recomputes it.
         */
        void reset(int input){
            elapsed = 0;
            level = input;
            finished = false;
            progress = 0;
        }

        void finish(){
            finished = true;
            if (progress < 98) {
                // Splits the remaining distance into about five ticks; for example, progress 60
                // gives step 8.
                step = (100 - progress) /5;
                if (step == 0){
                    step = 1;
                }
            }
        }

        @Override
        public void run(){
            int i = progress;
            if (!finished){
                elapsed++;
                // At 600 ticks of 50 ms, finish() is forced after about 30 seconds.
                if (elapsed == 600) {
                    finish();
                } else if (progress < 98 && elapsed < level * 20 - 1) {
                    // Parabolic progress curve that peaks at 100 when elapsed reaches 20 * level
                    i = (int)( 1f/(2 * level * 2 * level) * (-elapsed * elapsed) + (10f/level) * elapsed);
                    // For level 3 and elapsed 30, this gives -25 + 100 = 75.
                    progress = i;
                    activity.handler.obtainMessage(0, i).sendToTarget();
                }
            } else {
                i = progress;
                i += step;
                progress = i ;
                // Clamps to 100, sends message 1 and returns without reposting.
                if (i >= 98) {
                  i = 100;
                  progress = i;

                  activity.handler.obtainMessage(1).sendToTarget();
                  return;
                }
                activity.handler.obtainMessage(0,i).sendToTarget();
            }

            if (!stopped) {
                activity.handler.postDelayed(this, 50);
            }
        }
    }
