#!/bin/bash
# Starts the program (README, "Start the program"): builds, starts the local servers, boots
# Robolectric (the app's Android host here) with the real manifest and resources, lets it create the
# app and launch the launcher activity, follows the app through start-up, and for each screen prints
# its visible texts and saves a screenshot under app/target/start/.
#   bash start.sh                     -> a first run, as a new user sees it
#   bash start.sh actionButton ...    -> the user taps these views (id names), each once it shows, enabled
#   bash start.sh actionButton animation actions actions            -> approval, language, onboarding, home
#   bash start.sh actionButton animation actions actions btnConnect -> ... connect: the connected screen
set -euo pipefail
cd "$(dirname "$0")"
taps=$(IFS=,; echo "$*")
rm -rf app/target/start  # only this run's screenshots
bash build.sh -q -Pstart test -Dstart.taps="$taps" -Dstart.out="$PWD/app/target/start" -Dsurefire.failIfNoSpecifiedTests=false
