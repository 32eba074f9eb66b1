#!/usr/bin/env bash
# Runs the app under Robolectric, its host here, for a person: builds it, then starts
# com.pelletro.caller.AppConsole, which launches the launcher screen (or the activity class named
# as the first argument), prints what the screen shows and reads commands from standard input.
# Robolectric's own log goes to target/start.log.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target
mvn -B -q test-compile dependency:build-classpath -Dmdep.includeScope=test \
  -Dmdep.outputFile=target/test-classpath.txt < /dev/null > target/build.log 2>&1 || { cat target/build.log; exit 1; }
exec java -Drobolectric.usePreinstrumentedJars=false ${1:+-Dstart.activity=$1} \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  com.pelletro.caller.AppConsole 2> target/start.log
