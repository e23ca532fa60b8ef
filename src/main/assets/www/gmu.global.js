// The app's global script: runs once in the global JS core after the framework script.
gmu.framework.register('app.ping', function (params, callback) {
    callback({pong: params.value});
});
console.log('gmu.global.js registered app.ping');
