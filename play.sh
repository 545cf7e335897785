#!/usr/bin/env bash
# Starts the stand-in score and ad server on loopback, then the game in MicroEmulator; the
# stand-in stops when the emulator closes.
set -e
cd "$(dirname "$0")"
PORT=${PORT:-8642}
mvn -q -DskipTests compile dependency:build-classpath -Dmdep.includeScope=runtime -Dmdep.outputFile=target/classpath.txt
CP="target/classes:$(cat target/classpath.txt)"
java -Djava.awt.headless=true -cp "$CP" standin.StandInServer "$PORT" stubs/standin/standin.properties &
SERVER=$!
trap 'kill $SERVER' EXIT
until (echo > /dev/tcp/127.0.0.1/"$PORT") 2>/dev/null; do sleep 0.2; done
java $JAVA_OPTS -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$PORT" -cp "$CP" org.microemu.app.Main \
    --resizableDevice 320 240 --propertiesjad HelicopterRescue.jad --appclassloader system \
    com.selbelor.HelicopterRescue.MainMIDlet
