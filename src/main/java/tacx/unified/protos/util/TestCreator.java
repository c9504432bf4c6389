/*
 * Fills a ProtoBufManager.CurrentValues with a scripted FTP test through one static method. It
 * issues set-point changes, timed text messages and distance/time markers, ordered by each call's
 * first time value. Each phase after the first opens with updateDistanceTime(0, 0, t, t) and
 * updateSetPoint(level, t) at the same t, followed by updateFreeText calls whose times fall after
 * it. The time values match the messages when read as seconds: a warm-up up to 1040, a 20-minute
 * effort from 1040 to 2240, then a cool-down ending with a marker at 2880.
 */
package tacx.unified.protos.util;

import tacx.unified.protos.ProtoBufException;
import tacx.unified.protos.ProtoBufManager;

public class TestCreator {

    /**
     * No exception is caught here, so a ProtoBufException from any update propagates to the
     * caller, and this method does not undo the calls already made on currentValues. The first
     * updateSetPoint argument steps through 0, 2, 0, 2, 0, 5, 0 across the phases.
     */
    public static void createFTPTest(ProtoBufManager.CurrentValues currentValues) throws ProtoBufException {

        // The warm-up starts at time 0 with level 0, and unlike the later phases no
        // updateDistanceTime call comes first.
        currentValues.updateSetPoint(0, 0);
        currentValues.updateFreeText("This test will measure your FTP", 10, 20, 10);
        currentValues.updateFreeText("The first 17 minutes is for warming up your legs and muscles", 25, 35, 10);
        currentValues.updateFreeText("Start slow, this is just the warming up", 45, 55, 10);
        currentValues.updateFreeText("Use an easy gear, we are not measuring your power until the actual test starts later", 65, 75, 10);

        // Level 2 from 300 onward. The sprint message at 595 comes just before the drop back to
        // level 0 at 610.
        currentValues.updateDistanceTime(0, 0,300,300);
        currentValues.updateSetPoint(2, 300);
        currentValues.updateFreeText("Try and speed up a bit", 300, 310, 10);
        currentValues.updateFreeText("FTP means Functional Threshold Power", 360, 370, 10);
        // Here the third argument (325) is smaller than the second (375). The same pattern appears
        // at 405/355 and 2285/2250 further down. How updateFreeText handles such ranges is
        // decided inside CurrentValues.
        currentValues.updateFreeText("This is a measure of the highest power that you can deliver for an hour", 375, 325, 10);
        currentValues.updateFreeText("The value is used as an indicator of your current fitness", 390, 400, 10);
        currentValues.updateFreeText("Once you know your FTP value, workouts and opponents can be optimized for your fitness level", 405, 355, 10);
        currentValues.updateFreeText("And thus allow you to work out more efficiently and provide you with more challenges during your workouts", 420, 430, 10);
        currentValues.updateFreeText("Now sprint for 10 seconds!", 595, 605, 10);

        // Back to level 0 at 610, five seconds before the slow-down message at 615.
        currentValues.updateDistanceTime(0, 0,610,610);
        currentValues.updateSetPoint(0, 610);
        currentValues.updateFreeText("You can slow down again", 615, 625, 10);
        currentValues.updateFreeText("This test will measure your average power during a 20 minute effort", 720, 730, 10);
        currentValues.updateFreeText("95% of that value is considered to be the average power you can deliver in an hour, your FTP", 735, 745, 10);
        currentValues.updateFreeText("Just keep spinning quickly with an easy gear as we continue the warm up part", 765, 775, 10);

        currentValues.updateDistanceTime(0, 0,790,790);
        currentValues.updateSetPoint(2, 790);
        currentValues.updateFreeText("Try and get back to a steady pace", 790, 800, 10);
        currentValues.updateFreeText("Now sprint for 10 seconds!", 845, 855, 10);

        currentValues.updateDistanceTime(0, 0,860,860);
        currentValues.updateSetPoint(0, 860);
        currentValues.updateFreeText("You can slow down again", 865, 875, 10);
        currentValues.updateFreeText("In just a couple of minutes the actual test will start", 950, 960, 10);
        currentValues.updateFreeText("Now is the time to adjust your cadence and riding position for the test", 965, 975, 10);
        currentValues.updateFreeText("Remember we need to measure the highest possible power you can sustain for 20 minutes", 980, 990, 10);
        currentValues.updateFreeText("So, you should try to find your limits without overdoing it", 1000, 1010, 10);
        currentValues.updateFreeText("And try to find a power level that you can maintain for 20 minutes", 1025, 1025, 10);
        currentValues.updateFreeText("Ready?", 1030, 1035, 10);


        // Start of the measured effort, with the highest level in the script. 1040 s is 17 min 20
        // s, matching the 17-minute warm-up announced at the start, and 1040 + 1200 = 2240, the
        // 20-minute effort.
        currentValues.updateDistanceTime(0, 0,1040,1040);
        currentValues.updateSetPoint(5, 1040);
        // This is the only message that passes 20 as its last argument; every other message passes
        // 10.
        currentValues.updateFreeText("And we're off!", 1040, 1050, 20);
        currentValues.updateFreeText("You're doing well", 1100, 1110, 10);
        currentValues.updateFreeText("Try to stay relaxed", 1115, 1125, 10);
        currentValues.updateFreeText("And remember you need to maintain this power level for the next 18 minutes of the test", 1130, 1140, 10);
        currentValues.updateFreeText("So if you feel like you are overdoing it, slow down a bit", 1145, 1155, 10);
        currentValues.updateFreeText("If you feel you can handle more, push a little harder", 1160, 1179, 10);
        currentValues.updateFreeText("Just try to settle in to a rhythm you can maintain during the test", 1175, 1185, 10);
        currentValues.updateFreeText("Focus on steady power", 1190, 1200, 10);

        // Progress messages count from 1040: 1340 is 5 minutes in and 1640 is 10 minutes, the
        // halfway point. Later messages count back from 2240: 1820 leaves 7 minutes, 1940 leaves 5
        // and 2180 leaves 1.
        currentValues.updateFreeText("First 5 minutes are done", 1340, 1350, 10);
        currentValues.updateFreeText("Remember the idea is to measure your maximum effort", 1355, 1365, 10);
        currentValues.updateFreeText("So find this limit but don’t go over it", 1370, 1380, 10);
        currentValues.updateFreeText("Keep on going!", 1460, 1470, 10);
        currentValues.updateFreeText("We are halfway already!", 1640, 1650, 10);
        currentValues.updateFreeText("If necessary adjust your effort in small steps to find the maximum power you can maintain for another 10 minutes", 1655, 1665, 10);
        currentValues.updateFreeText("Keep going! 7 minutes to go", 1820, 2010, 10);
        currentValues.updateFreeText("5 minutes countdown!", 1940, 1950, 10);
        currentValues.updateFreeText("Almost there!", 2120, 2130, 10);
        currentValues.updateFreeText("You can do it!", 2135, 2145, 10);
        currentValues.updateFreeText("Just one more minute to finish the test.", 2180, 2200, 10);
        currentValues.updateFreeText("Keep your rhythm steady, don’t sprint", 2210, 2220, 10);
        // Uses the same time, 2240, as the marker and the level-0 set point below, which close the
        // effort.
        currentValues.updateFreeText("You did it!", 2240, 2250, 10);

        currentValues.updateDistanceTime(0, 0,2240,2240);
        currentValues.updateSetPoint(0, 2240);
        currentValues.updateFreeText("Relax", 2255, 2265, 10);
        currentValues.updateFreeText("Keep spinning easily for the cool down the next 10 minutes", 2270, 2280, 10);
        currentValues.updateFreeText("And gradually bring your HR back to normal", 2285, 2250, 10);
        // 2780 is 540 s after 2240, near the end of the 10-minute cool-down announced at 2270.
        currentValues.updateFreeText("When the cooldown is finished , your FTP will be calculated", 2780, 2790, 10);
        currentValues.updateFreeText("And you have the option to save it to your profile", 2795, 2805, 10);
        currentValues.updateFreeText("Note that you can always adjust your FTP value manually\n", 2810, 2820, 10);
        currentValues.updateFreeText("If you find your workouts are  too hard or too easy", 2825, 2835, 10);
        currentValues.updateFreeText("And you can always repeat this test if your fitness level has changed", 2840, 2850, 10);

        // The final marker at 2880 comes 30 s after the last message window, 2840–2850.
        currentValues.updateDistanceTime(0, 0,2880,2880);
    }
}
