#!/usr/bin/env bash
# Builds the MIDlet, starts the ad server stand-in (AD_STATUS, ON by default) on the JAD's port,
# and opens the MIDlet in MicroEmulator's window on a 240x320 screen; extra arguments go to the
# emulator. Where there is no display: xvfb-run -a ./start.sh
set -e
cd "$(dirname "$0")"
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -Djava.awt.headless=true -cp target/classes AdServer 8765 "${AD_STATUS:-ON}" &
trap 'kill $!' EXIT
java -cp "target/classes:$(cat target/classpath.txt)" org.microemu.app.Main --appclassloader system \
  --resizableDevice 240 320 --propertiesjad MatchMaker.jad "$@" SMSMidlet
